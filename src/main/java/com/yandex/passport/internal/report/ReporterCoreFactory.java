package com.yandex.passport.internal.report;

import com.yandex.passport.internal.features.FeatureFlags;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Assembles an EventReporter from a ReportListener, a CommonParamsProvider and FeatureFlags.
 * Nothing is cached here, so every get() resolves all three providers and builds a new instance.
 */
public final class ReporterCoreFactory implements AuthToken<EventReporter> {
  private final BrickProvider<ReportListener> sinkProvider;

  private final BrickProvider<CommonParamsProvider> paramsProvider;

  private final BrickProvider<FeatureFlags> featuresProvider;

  public ReporterCoreFactory(BrickProvider<ReportListener> sinkProvider,
      BrickProvider<CommonParamsProvider> paramsProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    this.sinkProvider = sinkProvider;
    this.paramsProvider = paramsProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterCoreFactory create(BrickProvider<ReportListener> sinkProvider,
      BrickProvider<CommonParamsProvider> paramsProvider,
      BrickProvider<FeatureFlags> featuresProvider) {
    return new ReporterCoreFactory(sinkProvider, paramsProvider, featuresProvider);
  }

  public static EventReporter newInstance(ReportListener sink, CommonParamsProvider paramsProvider,
      FeatureFlags featuresProvider) {
    return new EventReporter(sink, paramsProvider, featuresProvider);
  }

  @Override
  public EventReporter get() {
    // Arguments are evaluated left to right. If one provider throws, the later ones are not called
    // and no EventReporter is built.
    return newInstance(sinkProvider.get(), paramsProvider.get(), featuresProvider.get());
  }
}
