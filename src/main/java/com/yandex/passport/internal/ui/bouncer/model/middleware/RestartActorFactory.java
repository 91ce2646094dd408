/*
 * Hands out new RestartActor objects from a single factory instance, since the actor takes no
 * dependencies.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;


public final class RestartActorFactory implements Factory<RestartActor> {
  @Override
  public RestartActor get() {
    return newInstance();
  }

  public static RestartActorFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static RestartActor newInstance() {
    return new RestartActor();
  }

  /**
   * Loading this holder on the first getInstance call creates INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    private static final RestartActorFactory INSTANCE = new RestartActorFactory();
  }
}
