/*
 * Builds a BackendParser from an AnalyticsTrackerWrapper, a Clock and a SessionReporter via
 * NetworkModule.provideBackendParser. get() resolves the three inputs in that order and passes
 * them to the static provideNetwork, which rejects a null result. BackendEventReporterFactory
 * takes the same AnalyticsTrackerWrapper type, so both products get the same tracker whenever the
 * graph binds a single instance.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.network.BackendParser;
import com.yandex.passport.internal.report.reporters.SessionReporter;


public final class NetworkFactory implements Factory<BackendParser> {
  private final NetworkModule module;
  private final Provider<AnalyticsTrackerWrapper> analyticsProvider;
  /**
   * Supplies the Clock passed as the second argument to provideBackendParser.
   */
  private final Provider<Clock> commonConfigProvider;
  /**
   * Supplies the SessionReporter passed as the third argument.
   */
  private final Provider<SessionReporter> reporterProvider;

  public NetworkFactory(NetworkModule module,
      Provider<AnalyticsTrackerWrapper> analyticsProvider,
      Provider<Clock> commonConfigProvider,
      Provider<SessionReporter> reporterProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.commonConfigProvider = commonConfigProvider;
    this.reporterProvider = reporterProvider;
  }

  public static NetworkFactory create(NetworkModule module,
      Provider<AnalyticsTrackerWrapper> analyticsProvider,
      Provider<Clock> commonConfigProvider, Provider<SessionReporter> reporterProvider) {
    return new NetworkFactory(module, analyticsProvider, commonConfigProvider, reporterProvider);
  }

  public static BackendParser provideNetwork(NetworkModule module,
      AnalyticsTrackerWrapper analyticsTrackerWrapper, Clock commonConfig,
      SessionReporter reporter) {
    // checkNotNullFromProvides throws a NullPointerException if provideBackendParser returns null.
    return Preconditions.checkNotNullFromProvides(module.provideBackendParser(analyticsTrackerWrapper, commonConfig, reporter));
  }

  @Override
  public BackendParser get() {
    // The providers are called left to right on every get(), and the module builds its result from
    // those fresh values.
    return provideNetwork(module, analyticsProvider.get(), commonConfigProvider.get(), reporterProvider.get());
  }
}
