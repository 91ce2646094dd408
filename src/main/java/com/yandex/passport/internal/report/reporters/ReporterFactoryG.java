/*
 * Supplies GetAuthorizationUrlReporter objects, each constructed from the EventReporter and
 * FeatureFlags that the two stored providers return when get() runs. The reporter provider is read
 * before the flags provider.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;


public final class ReporterFactoryG implements Factory<GetAuthorizationUrlReporter> {
  private final Provider<EventReporter> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public ReporterFactoryG(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryG create(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryG(reporterProvider, featuresProvider);
  }

  /**
   * Static entry that builds the same object from values already in hand, bypassing the providers
   * entirely.
   */
  public static GetAuthorizationUrlReporter newInstance(EventReporter reporter,
      FeatureFlags features) {
    return new GetAuthorizationUrlReporter(reporter, features);
  }

  @Override
  public GetAuthorizationUrlReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
