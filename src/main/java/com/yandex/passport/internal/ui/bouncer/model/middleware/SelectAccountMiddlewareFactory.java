package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BadgesReporter;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies SelectAccountMiddleware, passing it a BadgesReporter stored as selectAccountReporter.
 */
public final class SelectAccountMiddlewareFactory implements do1<SelectAccountMiddleware> {
  private final KQ3<BadgesReporter> selectAccountReporter;

  public SelectAccountMiddlewareFactory(KQ3<BadgesReporter> selectAccountReporter) {
    this.selectAccountReporter = selectAccountReporter;
  }

  public static SelectAccountMiddlewareFactory create(
      KQ3<BadgesReporter> selectAccountReporterProvider) {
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
