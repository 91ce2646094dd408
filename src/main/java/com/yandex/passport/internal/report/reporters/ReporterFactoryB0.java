/*
 * Creates ClientReporterB0 objects from a single EventReporter. get() fetches the reporter from
 * the stored provider and newInstance wraps it, with no flags or other inputs and no caching
 * between calls.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.EventReporter;


public final class ReporterFactoryB0 implements Factory<ClientReporterB0> {
  private final Provider<EventReporter> reporterProvider;

  public ReporterFactoryB0(Provider<EventReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static ReporterFactoryB0 create(Provider<EventReporter> reporterProvider) {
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
