package com.yandex.passport.internal.di.module;

import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.internal.network.BackendReporterCallback;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Exposes a BackendReporterCallback as a BackendReporter through NetworkModule.bindCoreClient.
 */
public final class NetworkCoreClientFactory implements AuthToken<BackendReporter> {
  private final NetworkModule module;
  private final BrickProvider<BackendReporterCallback> networkProvider;

  public NetworkCoreClientFactory(NetworkModule module,
      BrickProvider<BackendReporterCallback> networkProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
  }

  public static NetworkCoreClientFactory create(NetworkModule module,
      BrickProvider<BackendReporterCallback> networkProvider) {
    return new NetworkCoreClientFactory(module, networkProvider);
  }

  /**
   * Static form for callers that already hold the callback.
   */
  public static BackendReporter provideNetworkCoreClient(NetworkModule module,
      BackendReporterCallback network) {
    return Providers.checkNotNullFromProvides(module.bindCoreClient(network));
  }

  @Override
  public BackendReporter get() {
    // The callback comes from its provider on each call, and this class keeps no instance.
    return provideNetworkCoreClient(module, networkProvider.get());
  }
}
