package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a GetAuthorizationUrlReporter from an EventReporter and FeatureFlags. The reporter
 * provider is queried before the features provider, and a new reporter is made per call.
 */
public final class ReporterFactoryG implements AuthToken<GetAuthorizationUrlReporter> {
  private final BrickProvider<EventReporter> reporterProvider;

  private final BrickProvider<FeatureFlags> featuresProvider;

  public ReporterFactoryG(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryG create(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryG(reporterProvider, featuresProvider);
  }

  public static GetAuthorizationUrlReporter newInstance(EventReporter reporter,
      FeatureFlags features) {
    return new GetAuthorizationUrlReporter(reporter, features);
  }

  @Override
  public GetAuthorizationUrlReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
