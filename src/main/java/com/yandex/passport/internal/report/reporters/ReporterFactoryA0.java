/*
 * Supplies AuthFlowReporter objects built from an EventReporter and FeatureFlags. get() asks the
 * reporter provider first and the flags provider second. newInstance passes both to the
 * constructor, so each call yields a new AuthFlowReporter.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;


public final class ReporterFactoryA0 implements Factory<AuthFlowReporter> {
  private final Provider<EventReporter> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public ReporterFactoryA0(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryA0 create(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryA0(reporterProvider, featuresProvider);
  }

  /**
   * Usable without Dagger when both values are already at hand, and it does no more than call the
   * constructor.
   */
  public static AuthFlowReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new AuthFlowReporter(reporter, features);
  }

  @Override
  public AuthFlowReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
