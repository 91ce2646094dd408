/*
 * Produces WebCardReporter objects, each built by newInstance from the EventReporter and
 * FeatureFlags that get() reads from the two stored providers, in that order.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;


public final class WebCardReporterFactory implements Factory<WebCardReporter> {
  /**
   * A null provider passed to the constructor is stored as is. It fails with a
   * NullPointerException only when get() runs.
   */
  private final Provider<EventReporter> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public WebCardReporterFactory(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static WebCardReporterFactory create(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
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
