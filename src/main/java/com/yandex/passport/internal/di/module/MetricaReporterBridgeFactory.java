/*
 * Adapts a MetricaReporter into a ReportListener through CoreServicesModule.bindMetricaReporter.
 * get() resolves the reporter and delegates to the static provideReporter, which throws if the
 * module returns null. create is a static alternative to the constructor.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.report.MetricaReporter;
import com.yandex.passport.internal.report.ReportListener;


public final class MetricaReporterBridgeFactory implements Factory<ReportListener> {
  private final CoreServicesModule module;
  private final Provider<MetricaReporter> metricaReporterProvider;

  public MetricaReporterBridgeFactory(CoreServicesModule module,
      Provider<MetricaReporter> metricaReporterProvider) {
    this.module = module;
    this.metricaReporterProvider = metricaReporterProvider;
  }

  public static MetricaReporterBridgeFactory create(CoreServicesModule module,
      Provider<MetricaReporter> metricaReporterProvider) {
    return new MetricaReporterBridgeFactory(module, metricaReporterProvider);
  }

  public static ReportListener provideReporter(CoreServicesModule module,
      MetricaReporter metricaReporter) {
    // A null from bindMetricaReporter raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.bindMetricaReporter(metricaReporter));
  }

  @Override
  public ReportListener get() {
    // The MetricaReporter is resolved each time, and the module is called again on every get().
    return provideReporter(module, metricaReporterProvider.get());
  }
}
