/*
 * Turns an AnalyticsTrackerWrapper into a BackendEventReporter through NetworkModule. get()
 * resolves the tracker from its provider on each call, and the static provideAnalyticsHelper
 * enforces a non-null result.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.analytics.BackendEventReporter;
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;


/**
 * Supplies the BackendEventReporter from NetworkModule.provideBackendReporter. Its only input is the
 * AnalyticsTrackerWrapper that NetworkFactory also consumes.
 */
public final class BackendEventReporterFactory implements Factory<BackendEventReporter> {
  private final NetworkModule module;
  /**
   * Queried once per get(); any sharing of the tracker comes from this provider, not from the
   * factory.
   */
  private final Provider<AnalyticsTrackerWrapper> analyticsProvider;

  public BackendEventReporterFactory(NetworkModule module,
      Provider<AnalyticsTrackerWrapper> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static BackendEventReporterFactory create(NetworkModule module,
      Provider<AnalyticsTrackerWrapper> analyticsProvider) {
    return new BackendEventReporterFactory(module, analyticsProvider);
  }

  public static BackendEventReporter provideAnalyticsHelper(NetworkModule module,
      AnalyticsTrackerWrapper analyticsTracker) {
    // A null from provideBackendReporter raises a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideBackendReporter(analyticsTracker));
  }

  @Override
  public BackendEventReporter get() {
    // Nothing is cached, so repeated get() calls reach the module method each time.
    return provideAnalyticsHelper(module, analyticsProvider.get());
  }
}
