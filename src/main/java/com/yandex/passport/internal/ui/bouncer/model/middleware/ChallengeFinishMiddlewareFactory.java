/*
 * Produces ChallengeFinishMiddleware objects, which take no dependencies, from one shared factory
 * instance.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;


public final class ChallengeFinishMiddlewareFactory implements Factory<ChallengeFinishMiddleware> {
  @Override
  public ChallengeFinishMiddleware get() {
    // Each call returns a new middleware; only the factory itself is shared.
    return newInstance();
  }

  public static ChallengeFinishMiddlewareFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ChallengeFinishMiddleware newInstance() {
    return new ChallengeFinishMiddleware();
  }

  /**
   * The JVM creates INSTANCE once, on the first getInstance call, and class initialization does
   * the locking.
   */
  private static final class InstanceHolder {
    private static final ChallengeFinishMiddlewareFactory INSTANCE = new ChallengeFinishMiddlewareFactory();
  }
}
