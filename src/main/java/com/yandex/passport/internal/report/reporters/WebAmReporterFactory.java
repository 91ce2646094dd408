/*
 * Creates WebAmReporter objects from an EventReporter and FeatureFlags. get() fetches both from
 * the stored providers, reporter first, and newInstance passes them to the constructor, so every
 * call returns a newly built reporter.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;


public final class WebAmReporterFactory implements Factory<WebAmReporter> {
  private final Provider<EventReporter> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public WebAmReporterFactory(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static WebAmReporterFactory create(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new WebAmReporterFactory(reporterProvider, featuresProvider);
  }

  /**
   * Direct construction path for callers that already hold both values, and the providers are not
   * touched.
   */
  public static WebAmReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new WebAmReporter(reporter, features);
  }

  @Override
  public WebAmReporter get() {
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
