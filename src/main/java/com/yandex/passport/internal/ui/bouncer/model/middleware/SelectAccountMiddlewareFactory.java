package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BadgesReporter;

import dagger.internal.Factory;

/**
 * Supplies SelectAccountMiddleware, passing it a BadgesReporter stored as selectAccountReporter.
 */
public final class SelectAccountMiddlewareFactory implements Factory<SelectAccountMiddleware> {
  private final Factory<BadgesReporter> selectAccountReporter;

  public SelectAccountMiddlewareFactory(Factory<BadgesReporter> selectAccountReporter) {
    this.selectAccountReporter = selectAccountReporter;
  }

  public static SelectAccountMiddlewareFactory create(
      Factory<BadgesReporter> selectAccountReporterProvider) {
    return new SelectAccountMiddlewareFactory(selectAccountReporterProvider);
  }

  public static SelectAccountMiddleware newInstance(BadgesReporter selectAccountReporter) {
    return new SelectAccountMiddleware(selectAccountReporter);
  }

  @Override
  public SelectAccountMiddleware get() {
    // Creates a new middleware on every call. The reporter instance depends on what the provider
    // returns.
    return newInstance(selectAccountReporter.get());
  }
}
