/*
 * Produces ClientReporterE from an EventReporter and FeatureFlags. Both sit behind providers that
 * get() reads in that order. newInstance then calls the constructor with the two values, producing
 * a new object each time.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;


public final class ReporterFactoryE implements Factory<ClientReporterE> {
  private final Provider<EventReporter> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public ReporterFactoryE(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryE create(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryE(reporterProvider, featuresProvider);
  }

  /**
   * Takes the resolved values, not providers, and performs no checks before construction.
   */
  public static ClientReporterE newInstance(EventReporter reporter, FeatureFlags features) {
    return new ClientReporterE(reporter, features);
  }

  @Override
  public ClientReporterE get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
