/*
 * Exposes a BackendReporterCallback as a BackendReporter by passing it to
 * NetworkModule.bindCoreClient. get() resolves the callback from its provider. It then calls the
 * static provideNetworkCoreClient, which throws a NullPointerException on a null module result.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.internal.network.BackendReporterCallback;


public final class NetworkCoreClientFactory implements Factory<BackendReporter> {
  private final NetworkModule module;
  /**
   * Supplies the BackendReporterCallback that bindCoreClient receives.
   */
  private final Provider<BackendReporterCallback> networkProvider;

  public NetworkCoreClientFactory(NetworkModule module,
      Provider<BackendReporterCallback> networkProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
  }

  public static NetworkCoreClientFactory create(NetworkModule module,
      Provider<BackendReporterCallback> networkProvider) {
    return new NetworkCoreClientFactory(module, networkProvider);
  }

  public static BackendReporter provideNetworkCoreClient(NetworkModule module,
      BackendReporterCallback network) {
    // A null from bindCoreClient is rejected here rather than returned.
    return Preconditions.checkNotNullFromProvides(module.bindCoreClient(network));
  }

  @Override
  public BackendReporter get() {
    // No caching: the callback is resolved and bindCoreClient is called on every get().
    return provideNetworkCoreClient(module, networkProvider.get());
  }
}
