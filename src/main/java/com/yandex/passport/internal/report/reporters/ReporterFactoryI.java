/*
 * Creates LinkAuthReporter objects from an EventReporter and FeatureFlags. The factory stores two
 * providers, get() resolves them reporter first, and newInstance hands both values to the
 * constructor unchanged.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;


public final class ReporterFactoryI implements Factory<LinkAuthReporter> {
  private final Provider<EventReporter> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public ReporterFactoryI(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryI create(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryI(reporterProvider, featuresProvider);
  }

  public static LinkAuthReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new LinkAuthReporter(reporter, features);
  }

  @Override
  public LinkAuthReporter get() {
    // If either provider throws, no LinkAuthReporter is built. If the reporter provider throws,
    // the flags provider is not called at all.
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
