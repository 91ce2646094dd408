package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a LoginReporter from an EventReporter and FeatureFlags. Nothing is reused between get()
 * calls, and both providers are queried every time.
 */
public final class ReporterFactoryP implements AuthToken<LoginReporter> {
  private final BrickProvider<EventReporter> reporterProvider;

  private final BrickProvider<FeatureFlags> featuresProvider;

  public ReporterFactoryP(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryP create(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryP(reporterProvider, featuresProvider);
  }

  public static LoginReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new LoginReporter(reporter, features);
  }

  @Override
  public LoginReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
