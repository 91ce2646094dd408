/*
 * Builds MetricaReporter objects for Dagger from four providers: an Android Context, a
 * CommonParamsProvider, the AppMetrica IReporterYandex and an AnalyticsHelper. create wraps the
 * providers in a factory. get() reads each provider once and hands the values to newInstance,
 * which forwards them unchanged to the MetricaReporter constructor.
 */
package com.yandex.passport.internal.report;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticsHelper;

import io.appmetrica.analytics.IReporterYandex;


public final class MetricaReporterFactory implements Factory<MetricaReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonParamsProvider> paramsProvider;

  private final Provider<IReporterYandex> yandexReporterProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public MetricaReporterFactory(Provider<Context> contextProvider,
      Provider<CommonParamsProvider> paramsProvider,
      Provider<IReporterYandex> yandexReporterProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.contextProvider = contextProvider;
    this.paramsProvider = paramsProvider;
    this.yandexReporterProvider = yandexReporterProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MetricaReporterFactory create(Provider<Context> contextProvider,
      Provider<CommonParamsProvider> paramsProvider,
      Provider<IReporterYandex> yandexReporterProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new MetricaReporterFactory(contextProvider, paramsProvider, yandexReporterProvider,
        analyticsHelperProvider);
  }

  public static MetricaReporter newInstance(Context context, CommonParamsProvider paramsProvider,
      IReporterYandex yandexReporter, AnalyticsHelper analyticsHelper) {
    return new MetricaReporter(context, paramsProvider, yandexReporter, analyticsHelper);
  }

  @Override
  public MetricaReporter get() {
    // Each provider is read once per call, in the order context, params, reporter, helper. Nothing
    // is cached, so two get() calls make two MetricaReporter objects unless the providers
    // themselves return shared values.
    return newInstance(contextProvider.get(), paramsProvider.get(), yandexReporterProvider.get(), analyticsHelperProvider.get());
  }
}
