package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentMasterAccountResolver;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies RouteActor with a CurrentMasterAccountResolver, stored under the name accountRouter.
 */
public final class RouteActorFactory implements do1<RouteActor> {
  private final KQ3<CurrentMasterAccountResolver> accountRouter;

  public RouteActorFactory(KQ3<CurrentMasterAccountResolver> accountRouter) {
    this.accountRouter = accountRouter;
  }

  public static RouteActorFactory create(
      KQ3<CurrentMasterAccountResolver> accountRouterProvider) {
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
