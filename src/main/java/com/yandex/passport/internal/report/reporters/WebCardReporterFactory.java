package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a WebCardReporter from an EventReporter and FeatureFlags. Nothing is cached, so every
 * get() queries both providers and constructs a new reporter.
 */
public final class WebCardReporterFactory implements AuthToken<WebCardReporter> {
  private final BrickProvider<EventReporter> reporterProvider;

  private final BrickProvider<FeatureFlags> featuresProvider;

  public WebCardReporterFactory(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static WebCardReporterFactory create(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    return new WebCardReporterFactory(reporterProvider, featuresProvider);
  }

  public static WebCardReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new WebCardReporter(reporter, features);
  }

  @Override
  public WebCardReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
