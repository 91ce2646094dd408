package com.yandex.passport.internal.ui.bouncer.model.middleware;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Builds one BouncerActorList from eight actor providers. It holds the providers rather than the
 * actors, so no actor is obtained until get() runs.
 */
public final class ActorsBundleFactory implements do1<BouncerActorList> {
  private final KQ3<DeleteAccountActor> deleteAccountActor;

  private final KQ3<GetClientTokenActor> getClientTokenActor;

  private final KQ3<VerifyResultActor> verifyResultActor;

  private final KQ3<FinishRegistrationActor> finishRegistrationActor;

  private final KQ3<ProcessEventActor> processEventActor;

  private final KQ3<RouteActor> routeActor;

  private final KQ3<RestartActor> restartActor;

  private final KQ3<ReloginActor> reloginActor;

  public ActorsBundleFactory(KQ3<DeleteAccountActor> deleteAccountActor,
      KQ3<GetClientTokenActor> getClientTokenActor,
      KQ3<VerifyResultActor> verifyResultActor,
      KQ3<FinishRegistrationActor> finishRegistrationActor,
      KQ3<ProcessEventActor> processEventActor, KQ3<RouteActor> routeActor,
      KQ3<RestartActor> restartActor, KQ3<ReloginActor> reloginActor) {
    this.deleteAccountActor = deleteAccountActor;
    this.getClientTokenActor = getClientTokenActor;
    this.verifyResultActor = verifyResultActor;
    this.finishRegistrationActor = finishRegistrationActor;
    this.processEventActor = processEventActor;
    this.routeActor = routeActor;
    this.restartActor = restartActor;
    this.reloginActor = reloginActor;
  }

  /**
   * Static equivalent of the constructor with no checks of its own, so a null provider only fails
   * once get() calls it.
   */
  public static ActorsBundleFactory create(
      KQ3<DeleteAccountActor> deleteAccountActorProvider,
      KQ3<GetClientTokenActor> getClientTokenActorProvider,
      KQ3<VerifyResultActor> verifyResultActorProvider,
      KQ3<FinishRegistrationActor> finishRegistrationActorProvider,
      KQ3<ProcessEventActor> processEventActorProvider,
      KQ3<RouteActor> routeActorProvider,
      KQ3<RestartActor> restartActorProvider,
      KQ3<ReloginActor> reloginActorProvider) {
    return new ActorsBundleFactory(deleteAccountActorProvider, getClientTokenActorProvider,
        verifyResultActorProvider, finishRegistrationActorProvider, processEventActorProvider,
        routeActorProvider, restartActorProvider, reloginActorProvider);
  }

  /**
   * Each argument has a distinct type, so an argument order that does not match the
   * BouncerActorList constructor fails to compile instead of silently swapping actors.
   */
  public static BouncerActorList newInstance(DeleteAccountActor deleteAccountActor,
      GetClientTokenActor getClientTokenActor, VerifyResultActor verifyResultActor,
      FinishRegistrationActor finishRegistrationActor, ProcessEventActor processEventActor,
      RouteActor routeActor, RestartActor restartActor, ReloginActor reloginActor) {
    return new BouncerActorList(deleteAccountActor, getClientTokenActor, verifyResultActor,
        finishRegistrationActor, processEventActor, routeActor, restartActor, reloginActor);
  }

  @Override
  public BouncerActorList get() {
    // Every call asks all eight providers in the listed order and wraps the results in a new list.
    // Whether the actors inside are shared between lists depends only on what the providers
    // return.
    return newInstance(deleteAccountActor.get(), getClientTokenActor.get(), verifyResultActor.get(),
        finishRegistrationActor.get(), processEventActor.get(), routeActor.get(), restartActor.get(),
        reloginActor.get());
  }
}
