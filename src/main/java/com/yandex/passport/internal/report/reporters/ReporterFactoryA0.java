package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds an AuthFlowReporter from an EventReporter and FeatureFlags. Each get() call resolves both
 * providers again and returns a separate instance.
 */
public final class ReporterFactoryA0 implements AuthToken<AuthFlowReporter> {
  private final BrickProvider<EventReporter> reporterProvider;

  private final BrickProvider<FeatureFlags> featuresProvider;

  public ReporterFactoryA0(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryA0 create(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryA0(reporterProvider, featuresProvider);
  }

  public static AuthFlowReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new AuthFlowReporter(reporter, features);
  }

  @Override
  public AuthFlowReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
