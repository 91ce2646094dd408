/*
 * Provides SelectAccountMiddleware objects built around a BadgesReporter from a Provider, stored
 * here under the name selectAccountReporter.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.BadgesReporter;


public final class SelectAccountMiddlewareFactory implements Factory<SelectAccountMiddleware> {
  private final Provider<BadgesReporter> selectAccountReporter;

  /**
   * Keeps the provider uncalled, so the reporter is obtained only when a middleware is requested.
   */
  public SelectAccountMiddlewareFactory(Provider<BadgesReporter> selectAccountReporter) {
    this.selectAccountReporter = selectAccountReporter;
  }

  public static SelectAccountMiddlewareFactory create(
      Provider<BadgesReporter> selectAccountReporterProvider) {
    return new SelectAccountMiddlewareFactory(selectAccountReporterProvider);
  }

  public static SelectAccountMiddleware newInstance(BadgesReporter selectAccountReporter) {
    return new SelectAccountMiddleware(selectAccountReporter);
  }

  /**
   * Resolves the reporter and builds a new middleware from it on every call.
   */
  @Override
  public SelectAccountMiddleware get() {
    return newInstance(selectAccountReporter.get());
  }
}
