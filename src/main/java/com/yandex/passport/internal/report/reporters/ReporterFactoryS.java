package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a MasterTokenReporter from an EventReporter and FeatureFlags. Each get() constructs a
 * fresh reporter from the current provider results.
 */
public final class ReporterFactoryS implements AuthToken<MasterTokenReporter> {
  private final BrickProvider<EventReporter> reporterProvider;

  private final BrickProvider<FeatureFlags> featuresProvider;

  public ReporterFactoryS(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryS create(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryS(reporterProvider, featuresProvider);
  }

  public static MasterTokenReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new MasterTokenReporter(reporter, features);
  }

  @Override
  public MasterTokenReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
