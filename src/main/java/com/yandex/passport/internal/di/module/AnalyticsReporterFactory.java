package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;

import io.appmetrica.analytics.IReporterYandex;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Wraps an AppMetrica IReporterYandex in an AnalyticsTrackerWrapper through
 * CoreServicesModule.provideAnalyticsTrackerWrapper.
 */
public final class AnalyticsReporterFactory implements AuthToken<AnalyticsTrackerWrapper> {
  private final CoreServicesModule module;

  private final BrickProvider<IReporterYandex> reporter;

  public AnalyticsReporterFactory(CoreServicesModule module, BrickProvider<IReporterYandex> reporter) {
    this.module = module;
    this.reporter = reporter;
  }

  public static AnalyticsReporterFactory create(CoreServicesModule module,
      BrickProvider<IReporterYandex> reporter) {
    return new AnalyticsReporterFactory(module, reporter);
  }

  public static AnalyticsTrackerWrapper provideAnalyticsReporter(CoreServicesModule module,
      IReporterYandex reporter) {
    return Providers.checkNotNull(module.provideAnalyticsTrackerWrapper(reporter));
  }

  @Override
  public AnalyticsTrackerWrapper get() {
    // The reporter is resolved anew on every call, and the module is asked for a wrapper each
    // time.
    return provideAnalyticsReporter(module, reporter.get());
  }
}
