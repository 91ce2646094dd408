package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies ProcessFallbackResultMiddleware with a BouncerEvents instance, stored as bouncerStore,
 * and an AccountsReporter.
 */
public final class ProcessFallbackResultMiddlewareFactory implements do1<ProcessFallbackResultMiddleware> {
  private final KQ3<BouncerEvents> bouncerStore;

  private final KQ3<AccountsReporter> fallbackReporter;

  public ProcessFallbackResultMiddlewareFactory(KQ3<BouncerEvents> bouncerStore,
      KQ3<AccountsReporter> fallbackReporter) {
    this.bouncerStore = bouncerStore;
    this.fallbackReporter = fallbackReporter;
  }

  public static ProcessFallbackResultMiddlewareFactory create(
      KQ3<BouncerEvents> bouncerStoreProvider,
      KQ3<AccountsReporter> fallbackReporterProvider) {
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
