package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a LocalUidReporter from an EventReporter and FeatureFlags. Each get() call resolves both
 * providers and returns a newly constructed reporter.
 */
public final class ReporterFactoryL implements AuthToken<LocalUidReporter> {
  private final BrickProvider<EventReporter> reporterProvider;

  private final BrickProvider<FeatureFlags> featuresProvider;

  public ReporterFactoryL(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryL create(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryL(reporterProvider, featuresProvider);
  }

  public static LocalUidReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new LocalUidReporter(reporter, features);
  }

  @Override
  public LocalUidReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
