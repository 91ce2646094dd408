/*
 * Builds MasterTokenReporter from an EventReporter and FeatureFlags. Both dependencies are kept as
 * providers, resolved in that order on each get(), and passed by newInstance to the constructor.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;


public final class ReporterFactoryS implements Factory<MasterTokenReporter> {
  private final Provider<EventReporter> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public ReporterFactoryS(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ReporterFactoryS create(Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new ReporterFactoryS(reporterProvider, featuresProvider);
  }

  public static MasterTokenReporter newInstance(EventReporter reporter, FeatureFlags features) {
    return new MasterTokenReporter(reporter, features);
  }

  @Override
  public MasterTokenReporter get() {
    // ReporterCoreFactory in the parent package is one shown source of EventReporter, built from a
    // ReportListener, a CommonParamsProvider and FeatureFlags.
    return newInstance(reporterProvider.get(), featuresProvider.get());
  }
}
