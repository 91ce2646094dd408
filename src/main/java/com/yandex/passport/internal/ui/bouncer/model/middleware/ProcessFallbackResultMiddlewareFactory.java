/*
 * Builds ProcessFallbackResultMiddleware objects from a BouncerEvents and an AccountsReporter,
 * each reached through a Provider. The constructor and create store the providers, and get
 * resolves both for newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;


public final class ProcessFallbackResultMiddlewareFactory implements Factory<ProcessFallbackResultMiddleware> {
  /**
   * Holds the BouncerEvents provider under the name bouncerStore; it is the first constructor
   * argument of the middleware.
   */
  private final Provider<BouncerEvents> bouncerStore;

  private final Provider<AccountsReporter> fallbackReporter;

  /**
   * Stores both providers without calling them, so resolution happens only in get.
   */
  public ProcessFallbackResultMiddlewareFactory(Provider<BouncerEvents> bouncerStore,
      Provider<AccountsReporter> fallbackReporter) {
    this.bouncerStore = bouncerStore;
    this.fallbackReporter = fallbackReporter;
  }

  public static ProcessFallbackResultMiddlewareFactory create(
      Provider<BouncerEvents> bouncerStoreProvider,
      Provider<AccountsReporter> fallbackReporterProvider) {
    return new ProcessFallbackResultMiddlewareFactory(bouncerStoreProvider, fallbackReporterProvider);
  }

  /**
   * The BouncerEvents argument comes before the reporter, matching the middleware constructor.
   */
  public static ProcessFallbackResultMiddleware newInstance(BouncerEvents bouncerStore,
      AccountsReporter fallbackReporter) {
    return new ProcessFallbackResultMiddleware(bouncerStore, fallbackReporter);
  }

  /**
   * Resolves the BouncerEvents provider and then the reporter provider on each call, and returns a
   * new middleware.
   */
  @Override
  public ProcessFallbackResultMiddleware get() {
    return newInstance(bouncerStore.get(), fallbackReporter.get());
  }
}
