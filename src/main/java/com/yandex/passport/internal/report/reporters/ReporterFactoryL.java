/*
 * Builds LocalUidReporter from an EventReporter and FeatureFlags. get() reads both stored
 * providers, reporter first, and newInstance passes the pair to the constructor. Nothing is
 * cached, so each call yields a distinct reporter.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;


public final class ReporterFactoryL implements Factory<LocalUidReporter> {
  /**
   * Supplies the EventReporter, which newInstance passes as the first constructor argument.
   */
  private final Provider<EventReporter> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public ReporterFactoryL(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryL create(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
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
