/*
 * Supplies LoginReporter objects, each made from the EventReporter and FeatureFlags that the
 * stored providers return on that get() call. newInstance performs the construction and can also
 * be called directly with ready values.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;


public final class ReporterFactoryP implements Factory<LoginReporter> {
  /**
   * Read on every get(), so a provider that returns new EventReporter objects gives each
   * LoginReporter its own.
   */
  private final Provider<EventReporter> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public ReporterFactoryP(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryP create(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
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
