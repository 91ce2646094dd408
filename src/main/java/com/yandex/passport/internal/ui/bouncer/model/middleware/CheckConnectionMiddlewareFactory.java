/*
 * Produces CheckConnectionMiddleware objects, which need no constructor arguments, from a single
 * lazily created factory.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;


public final class CheckConnectionMiddlewareFactory implements Factory<CheckConnectionMiddleware> {
  @Override
  public CheckConnectionMiddleware get() {
    // Returns a new middleware on every call, even though the factory is a singleton.
    return newInstance();
  }

  public static CheckConnectionMiddlewareFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckConnectionMiddleware newInstance() {
    return new CheckConnectionMiddleware();
  }

  /**
   * INSTANCE is created when this holder class is first loaded, which happens on the first
   * getInstance call.
   */
  private static final class InstanceHolder {
    private static final CheckConnectionMiddlewareFactory INSTANCE = new CheckConnectionMiddlewareFactory();
  }
}
