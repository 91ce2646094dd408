package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a ClientReporterE from an EventReporter and FeatureFlags. Each get() call resolves both
 * providers again and returns a separate instance.
 */
public final class ReporterFactoryE implements AuthToken<ClientReporterE> {
  private final BrickProvider<EventReporter> reporterProvider;

  private final BrickProvider<FeatureFlags> featuresProvider;

  public ReporterFactoryE(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryE create(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryE(reporterProvider, featuresProvider);
  }

  public static ClientReporterE newInstance(EventReporter reporter, FeatureFlags features) {
    return new ClientReporterE(reporter, features);
  }

  @Override
  public ClientReporterE get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
