package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.challenge.ChallengeHelper;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Defers obtaining ChallengeHelper until a middleware is requested.
 */
public final class ChallengeStartMiddlewareFactory implements do1<ChallengeStartMiddleware> {
  private final KQ3<ChallengeHelper> challengeHelper;

  public ChallengeStartMiddlewareFactory(KQ3<ChallengeHelper> challengeHelper) {
    this.challengeHelper = challengeHelper;
  }

  public static ChallengeStartMiddlewareFactory create(
      KQ3<ChallengeHelper> challengeHelperProvider) {
    return new ChallengeStartMiddlewareFactory(challengeHelperProvider);
  }

  /**
   * Lets callers that already hold a ChallengeHelper build the middleware without going through a
   * provider.
   */
  public static ChallengeStartMiddleware newInstance(ChallengeHelper challengeHelper) {
    return new ChallengeStartMiddleware(challengeHelper);
  }

  @Override
  public ChallengeStartMiddleware get() {
    // Asks the provider again on every call, so each middleware gets whatever helper the provider
    // returns at that moment.
    return newInstance(challengeHelper.get());
  }
}
