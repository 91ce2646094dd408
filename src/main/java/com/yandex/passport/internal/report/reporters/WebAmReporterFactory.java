package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a WebAmReporter from an EventReporter and FeatureFlags. Each get() returns a new instance
 * built from whatever both providers return at that moment.
 */
public final class WebAmReporterFactory implements AuthToken<WebAmReporter> {
  private final BrickProvider<EventReporter> reporterProvider;

  private final BrickProvider<FeatureFlags> featuresProvider;

  public WebAmReporterFactory(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static WebAmReporterFactory create(BrickProvider<EventReporter> reporterProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    return new WebAmReporterFactory(reporterProvider, featuresProvider);
  }

  public static WebAmReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new WebAmReporter(reporter, features);
  }

  @Override
  public WebAmReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
