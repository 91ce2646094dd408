/*
 * Wraps an IReporterYandex from the AppMetrica library in an AnalyticsTrackerWrapper. On each
 * get(), it hands the reporter from its provider to
 * CoreServicesModule.provideAnalyticsTrackerWrapper.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;

import io.appmetrica.analytics.IReporterYandex;


public final class AnalyticsReporterFactory implements Factory<AnalyticsTrackerWrapper> {
  private final CoreServicesModule module;

  private final Provider<IReporterYandex> reporter;

  public AnalyticsReporterFactory(CoreServicesModule module, Provider<IReporterYandex> reporter) {
    this.module = module;
    this.reporter = reporter;
  }

  public static AnalyticsReporterFactory create(CoreServicesModule module,
      Provider<IReporterYandex> reporter) {
    return new AnalyticsReporterFactory(module, reporter);
  }

  public static AnalyticsTrackerWrapper provideAnalyticsReporter(CoreServicesModule module,
      IReporterYandex reporter) {
    // Callers that already hold an IReporterYandex can use this static form to get the wrapper
    // without a Provider. A null result makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(module.provideAnalyticsTrackerWrapper(reporter));
  }

  @Override
  public AnalyticsTrackerWrapper get() {
    return provideAnalyticsReporter(module, reporter.get());
  }
}
