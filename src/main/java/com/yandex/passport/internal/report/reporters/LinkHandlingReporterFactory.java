/*
 * Produces LinkHandlingReporter objects that take only an EventReporter. get() reads the stored
 * provider and newInstance wraps the result, so a fresh reporter is built on every call.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.EventReporter;


public final class LinkHandlingReporterFactory implements Factory<LinkHandlingReporter> {
  private final Provider<EventReporter> reporterProvider;

  public LinkHandlingReporterFactory(Provider<EventReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static LinkHandlingReporterFactory create(Provider<EventReporter> reporterProvider) {
    return new LinkHandlingReporterFactory(reporterProvider);
  }

  public static LinkHandlingReporter newInstance(EventReporter reporter) {
    return new LinkHandlingReporter(reporter);
  }

  @Override
  public LinkHandlingReporter get() {
    // Unlike most reporter factories in this package, this one requests no FeatureFlags.
    return newInstance(reporterProvider.get());
  }
}
