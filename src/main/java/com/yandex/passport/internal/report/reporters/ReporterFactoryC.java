/*
 * Builds ClientReporterC around an EnvironmentReporter rather than an EventReporter. get() reads
 * the stored provider once per call, and newInstance passes the value to the constructor.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.EnvironmentReporter;


public final class ReporterFactoryC implements Factory<ClientReporterC> {
  /**
   * YandexReporterFactory in the parent package builds EnvironmentReporter from an
   * IReporterYandex.
   */
  private final Provider<EnvironmentReporter> reporterProvider;

  public ReporterFactoryC(Provider<EnvironmentReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static ReporterFactoryC create(Provider<EnvironmentReporter> reporterProvider) {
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
