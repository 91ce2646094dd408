/*
 * Builds a BouncerActorList from eight actors, each supplied through its own javax.inject
 * Provider. The constructor or create only stores the providers. get resolves all eight and hands
 * them to newInstance, which calls the BouncerActorList constructor with a fixed argument order.
 * Code that already holds the actors can call newInstance directly and skip the providers.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ActorsBundleFactory implements Factory<BouncerActorList> {
  /**
   * The providers are kept unresolved, so no actor is fetched until get runs.
   */
  private final Provider<DeleteAccountActor> deleteAccountActor;

  private final Provider<GetClientTokenActor> getClientTokenActor;

  private final Provider<VerifyResultActor> verifyResultActor;

  private final Provider<FinishRegistrationActor> finishRegistrationActor;

  private final Provider<ProcessEventActor> processEventActor;

  private final Provider<RouteActor> routeActor;

  private final Provider<RestartActor> restartActor;

  private final Provider<ReloginActor> reloginActor;

  /**
   * Stores the providers as given without calling any of them, so a dependency that cannot be
   * built yet does not fail here.
   */
  public ActorsBundleFactory(Provider<DeleteAccountActor> deleteAccountActor,
      Provider<GetClientTokenActor> getClientTokenActor,
      Provider<VerifyResultActor> verifyResultActor,
      Provider<FinishRegistrationActor> finishRegistrationActor,
      Provider<ProcessEventActor> processEventActor, Provider<RouteActor> routeActor,
      Provider<RestartActor> restartActor, Provider<ReloginActor> reloginActor) {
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
   * Static equivalent of the constructor that passes the eight providers through in the same
   * order.
   */
  public static ActorsBundleFactory create(
      Provider<DeleteAccountActor> deleteAccountActorProvider,
      Provider<GetClientTokenActor> getClientTokenActorProvider,
      Provider<VerifyResultActor> verifyResultActorProvider,
      Provider<FinishRegistrationActor> finishRegistrationActorProvider,
      Provider<ProcessEventActor> processEventActorProvider,
      Provider<RouteActor> routeActorProvider,
      Provider<RestartActor> restartActorProvider,
      Provider<ReloginActor> reloginActorProvider) {
    return new ActorsBundleFactory(deleteAccountActorProvider, getClientTokenActorProvider,
        verifyResultActorProvider, finishRegistrationActorProvider, processEventActorProvider,
        routeActorProvider, restartActorProvider, reloginActorProvider);
  }

  /**
   * The argument order must match the BouncerActorList constructor; each parameter has a distinct
   * type, so a mistaken reorder fails to compile rather than mixing up actors.
   */
  public static BouncerActorList newInstance(DeleteAccountActor deleteAccountActor,
      GetClientTokenActor getClientTokenActor, VerifyResultActor verifyResultActor,
      FinishRegistrationActor finishRegistrationActor, ProcessEventActor processEventActor,
      RouteActor routeActor, RestartActor restartActor, ReloginActor reloginActor) {
    return new BouncerActorList(deleteAccountActor, getClientTokenActor, verifyResultActor,
        finishRegistrationActor, processEventActor, routeActor, restartActor, reloginActor);
  }

  /**
   * Each call resolves every provider in field order and builds a new BouncerActorList; whether
   * the actors inside are shared between calls depends on how each provider is bound.
   */
  @Override
  public BouncerActorList get() {
    return newInstance(deleteAccountActor.get(), getClientTokenActor.get(), verifyResultActor.get(),
        finishRegistrationActor.get(), processEventActor.get(), routeActor.get(), restartActor.get(),
        reloginActor.get());
  }
}
