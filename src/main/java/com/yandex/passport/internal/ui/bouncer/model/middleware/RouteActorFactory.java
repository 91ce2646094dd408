package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentMasterAccountResolver;

import dagger.internal.Factory;

/**
 * Supplies RouteActor with a CurrentMasterAccountResolver, stored under the name accountRouter.
 */
public final class RouteActorFactory implements Factory<RouteActor> {
  private final Factory<CurrentMasterAccountResolver> accountRouter;

  public RouteActorFactory(Factory<CurrentMasterAccountResolver> accountRouter) {
    this.accountRouter = accountRouter;
  }

  public static RouteActorFactory create(
      Factory<CurrentMasterAccountResolver> accountRouterProvider) {
    return new RouteActorFactory(accountRouterProvider);
  }

  public static RouteActor newInstance(CurrentMasterAccountResolver accountRouter) {
    return new RouteActor(accountRouter);
  }

  @Override
  public RouteActor get() {
    // A new actor per call, with the resolver obtained from the provider each time.
    return newInstance(accountRouter.get());
  }
}
