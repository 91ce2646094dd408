package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a LinkAuthReporter from an EventReporter and FeatureFlags. A null provider is not checked
 * here and fails only when get() is called.
 */
public final class ReporterFactoryI implements AuthToken<LinkAuthReporter> {
  private final BrickProvider<EventReporter> reporterProvider;

  private final BrickProvider<FeatureFlags> featuresProvider;

  public ReporterFactoryI(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryI create(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryI(reporterProvider, featuresProvider);
  }

  public static LinkAuthReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new LinkAuthReporter(reporter, features);
  }

  @Override
  public LinkAuthReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
