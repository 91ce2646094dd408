package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Wraps the EventReporter in a LinkHandlingReporter. Unlike LinkAuthReporter, it takes no
 * FeatureFlags, and every get() builds a new one.
 */
public final class LinkHandlingReporterFactory implements AuthToken<LinkHandlingReporter> {
  private final BrickProvider<EventReporter> reporterProvider;

  public LinkHandlingReporterFactory(BrickProvider<EventReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static LinkHandlingReporterFactory create(BrickProvider<EventReporter> reporterProvider) {
    return new LinkHandlingReporterFactory(reporterProvider);
  }

  public static LinkHandlingReporter newInstance(EventReporter reporter) {
    return new LinkHandlingReporter(reporter);
  }

  @Override
  public LinkHandlingReporter get() {
    return newInstance(reporterProvider.get());
  }
}
