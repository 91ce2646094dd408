package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;

import dagger.internal.Factory;

/**
 * Supplies ProcessFallbackResultMiddleware with a BouncerEvents instance, stored as bouncerStore,
 * and an AccountsReporter.
 */
public final class ProcessFallbackResultMiddlewareFactory implements Factory<ProcessFallbackResultMiddleware> {
  private final Factory<BouncerEvents> bouncerStore;

  private final Factory<AccountsReporter> fallbackReporter;

  public ProcessFallbackResultMiddlewareFactory(Factory<BouncerEvents> bouncerStore,
      Factory<AccountsReporter> fallbackReporter) {
    this.bouncerStore = bouncerStore;
    this.fallbackReporter = fallbackReporter;
  }

  public static ProcessFallbackResultMiddlewareFactory create(
      Factory<BouncerEvents> bouncerStoreProvider,
      Factory<AccountsReporter> fallbackReporterProvider) {
    return new ProcessFallbackResultMiddlewareFactory(bouncerStoreProvider, fallbackReporterProvider);
  }

  /**
   * Argument order follows the constructor: events first, reporter second.
   */
  public static ProcessFallbackResultMiddleware newInstance(BouncerEvents bouncerStore,
      AccountsReporter fallbackReporter) {
    return new ProcessFallbackResultMiddleware(bouncerStore, fallbackReporter);
  }

  @Override
  public ProcessFallbackResultMiddleware get() {
    // Both providers are asked per call. Whether two middlewares share one BouncerEvents depends
    // on that provider.
    return newInstance(bouncerStore.get(), fallbackReporter.get());
  }
}
