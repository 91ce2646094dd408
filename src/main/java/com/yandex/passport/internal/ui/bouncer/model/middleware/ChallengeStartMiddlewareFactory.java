/*
 * Supplies ChallengeStartMiddleware objects built around a ChallengeHelper that is looked up
 * through a Provider on every get call.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ui.challenge.ChallengeHelper;


public final class ChallengeStartMiddlewareFactory implements Factory<ChallengeStartMiddleware> {
  private final Provider<ChallengeHelper> challengeHelper;

  /**
   * Keeps the provider without calling it, so the helper is resolved only when a middleware is
   * requested.
   */
  public ChallengeStartMiddlewareFactory(Provider<ChallengeHelper> challengeHelper) {
    this.challengeHelper = challengeHelper;
  }

  public static ChallengeStartMiddlewareFactory create(
      Provider<ChallengeHelper> challengeHelperProvider) {
    return new ChallengeStartMiddlewareFactory(challengeHelperProvider);
  }

  public static ChallengeStartMiddleware newInstance(ChallengeHelper challengeHelper) {
    return new ChallengeStartMiddleware(challengeHelper);
  }

  @Override
  public ChallengeStartMiddleware get() {
    // Resolves the helper and wraps it in a newly constructed middleware on each call.
    return newInstance(challengeHelper.get());
  }
}
