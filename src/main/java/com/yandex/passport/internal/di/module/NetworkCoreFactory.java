/*
 * Turns a TrackReporter into a TrackCallback via NetworkModule.bindCoreReporter. get() resolves
 * the reporter on each call, and the static provideNetworkCore checks the module's result for
 * null.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.data.network.core.TrackCallback;
import com.yandex.passport.internal.report.reporters.TrackReporter;


public final class NetworkCoreFactory implements Factory<TrackCallback> {
  private final NetworkModule module;
  private final Provider<TrackReporter> reporterProvider;

  public NetworkCoreFactory(NetworkModule module, Provider<TrackReporter> reporterProvider) {
    this.module = module;
    this.reporterProvider = reporterProvider;
  }

  public static NetworkCoreFactory create(NetworkModule module,
      Provider<TrackReporter> reporterProvider) {
    return new NetworkCoreFactory(module, reporterProvider);
  }

  public static TrackCallback provideNetworkCore(NetworkModule module, TrackReporter coreReporter) {
    // checkNotNullFromProvides throws a NullPointerException if bindCoreReporter returns null.
    return Preconditions.checkNotNullFromProvides(module.bindCoreReporter(coreReporter));
  }

  @Override
  public TrackCallback get() {
    // Each call fetches the TrackReporter from its provider and calls the module again.
    return provideNetworkCore(module, reporterProvider.get());
  }
}
