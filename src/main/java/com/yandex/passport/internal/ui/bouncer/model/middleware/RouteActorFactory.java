/*
 * Provides RouteActor objects built around a CurrentMasterAccountResolver, which a Provider
 * supplies under the name accountRouter.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.account.CurrentMasterAccountResolver;


public final class RouteActorFactory implements Factory<RouteActor> {
  private final Provider<CurrentMasterAccountResolver> accountRouter;

  /**
   * Stores the provider without calling it, which defers creating the resolver until get runs.
   */
  public RouteActorFactory(Provider<CurrentMasterAccountResolver> accountRouter) {
    this.accountRouter = accountRouter;
  }

  public static RouteActorFactory create(
      Provider<CurrentMasterAccountResolver> accountRouterProvider) {
    return new RouteActorFactory(accountRouterProvider);
  }

  public static RouteActor newInstance(CurrentMasterAccountResolver accountRouter) {
    return new RouteActor(accountRouter);
  }

  /**
   * Each call resolves the resolver and constructs a fresh actor.
   */
  @Override
  public RouteActor get() {
    return newInstance(accountRouter.get());
  }
}
