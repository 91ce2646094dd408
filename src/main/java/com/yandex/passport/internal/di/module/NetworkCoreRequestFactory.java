package com.yandex.passport.internal.di.module;

import com.yandex.passport.data.network.core.BaseUrlDispatcher;
import com.yandex.passport.internal.network.EnvironmentUrlProvider;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Exposes an EnvironmentUrlProvider as a BaseUrlDispatcher through NetworkModule.bindCoreService.
 */
public final class NetworkCoreRequestFactory implements AuthToken<BaseUrlDispatcher> {
  private final NetworkModule module;
  /**
   * Holds the EnvironmentUrlProvider source under the name requestFactoryProvider.
   */
  private final BrickProvider<EnvironmentUrlProvider> requestFactoryProvider;

  public NetworkCoreRequestFactory(NetworkModule module,
      BrickProvider<EnvironmentUrlProvider> requestFactoryProvider) {
    this.module = module;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static NetworkCoreRequestFactory create(NetworkModule module,
      BrickProvider<EnvironmentUrlProvider> requestFactoryProvider) {
    return new NetworkCoreRequestFactory(module, requestFactoryProvider);
  }

  public static BaseUrlDispatcher provideNetworkCoreRequest(NetworkModule module,
      EnvironmentUrlProvider requestFactory) {
    return Providers.checkNotNullFromProvides(module.bindCoreService(requestFactory));
  }

  @Override
  public BaseUrlDispatcher get() {
    // The URL provider is fetched on each call, and the module is asked again each time.
    return provideNetworkCoreRequest(module, requestFactoryProvider.get());
  }
}
