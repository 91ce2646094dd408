/*
 * Assembles an EventReporter from a ReportListener sink, a CommonParamsProvider and FeatureFlags.
 * The factory keeps one provider per dependency. On each get() it reads them and calls
 * newInstance, which passes them straight to the EventReporter constructor.
 */
package com.yandex.passport.internal.report;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;


public final class ReporterCoreFactory implements Factory<EventReporter> {
  private final Provider<ReportListener> sinkProvider;

  private final Provider<CommonParamsProvider> paramsProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public ReporterCoreFactory(Provider<ReportListener> sinkProvider,
      Provider<CommonParamsProvider> paramsProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.sinkProvider = sinkProvider;
    this.paramsProvider = paramsProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterCoreFactory create(Provider<ReportListener> sinkProvider,
      Provider<CommonParamsProvider> paramsProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new ReporterCoreFactory(sinkProvider, paramsProvider, featuresProvider);
  }

  /**
   * The parameter named featuresProvider takes the FeatureFlags object itself, not a Provider.
   */
  public static EventReporter newInstance(ReportListener sink, CommonParamsProvider paramsProvider,
      FeatureFlags featuresProvider) {
    return new EventReporter(sink, paramsProvider, featuresProvider);
  }

  @Override
  public EventReporter get() {
    // The sink is read first, then the params, then the flags, and a new EventReporter is made on
    // every call.
    return newInstance(sinkProvider.get(), paramsProvider.get(), featuresProvider.get());
  }
}
