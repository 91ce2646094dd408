package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Wraps the EventReporter from the provider in a ClientReporterB0. No FeatureFlags are passed,
 * unlike most factories in this package.
 */
public final class ReporterFactoryB0 implements AuthToken<ClientReporterB0> {
  private final BrickProvider<EventReporter> reporterProvider;

  public ReporterFactoryB0(BrickProvider<EventReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static ReporterFactoryB0 create(BrickProvider<EventReporter> reporterProvider) {
    return new ReporterFactoryB0(reporterProvider);
  }

  public static ClientReporterB0 newInstance(EventReporter reporter) {
    return new ClientReporterB0(reporter);
  }

  @Override
  public ClientReporterB0 get() {
    return newInstance(reporterProvider.get());
  }
}
