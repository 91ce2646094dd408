/*
 * Wraps an AppMetrica IReporterYandex provider, so that each get() builds a new
 * EnvironmentReporter around the reporter it currently supplies. newInstance does the same for a
 * reporter the caller already has.
 */
package com.yandex.passport.internal.report;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.appmetrica.analytics.IReporterYandex;


public final class YandexReporterFactory implements Factory<EnvironmentReporter> {
  private final Provider<IReporterYandex> reporterProvider;

  public YandexReporterFactory(Provider<IReporterYandex> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static YandexReporterFactory create(
      Provider<IReporterYandex> reporterProvider) {
    return new YandexReporterFactory(reporterProvider);
  }

  public static EnvironmentReporter newInstance(IReporterYandex yandexReporter) {
    return new EnvironmentReporter(yandexReporter);
  }

  @Override
  public EnvironmentReporter get() {
    return newInstance(reporterProvider.get());
  }
}
