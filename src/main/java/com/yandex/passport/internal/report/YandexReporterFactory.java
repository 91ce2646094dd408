package com.yandex.passport.internal.report;

import io.appmetrica.analytics.IReporterYandex;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds an EnvironmentReporter around the IReporterYandex from the provider. Each get() call
 * constructs a new reporter and caches nothing.
 */
public final class YandexReporterFactory implements AuthToken<EnvironmentReporter> {
  private final BrickProvider<IReporterYandex> reporterProvider;

  public YandexReporterFactory(BrickProvider<IReporterYandex> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static YandexReporterFactory create(
      BrickProvider<IReporterYandex> reporterProvider) {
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
