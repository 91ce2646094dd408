package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EnvironmentReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a ClientReporterC on an EnvironmentReporter rather than the EventReporter taken by the
 * other reporters here.
 */
public final class ReporterFactoryC implements AuthToken<ClientReporterC> {
  private final BrickProvider<EnvironmentReporter> reporterProvider;

  public ReporterFactoryC(BrickProvider<EnvironmentReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static ReporterFactoryC create(BrickProvider<EnvironmentReporter> reporterProvider) {
    return new ReporterFactoryC(reporterProvider);
  }

  public static ClientReporterC newInstance(EnvironmentReporter reporter) {
    return new ClientReporterC(reporter);
  }

  @Override
  public ClientReporterC get() {
    return newInstance(reporterProvider.get());
  }
}
