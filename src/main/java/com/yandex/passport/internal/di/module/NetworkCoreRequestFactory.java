/*
 * Maps an EnvironmentUrlProvider to a BaseUrlDispatcher through NetworkModule.bindCoreService.
 * get() pulls the URL provider from its Provider and hands it to the static
 * provideNetworkCoreRequest. That method fails with a NullPointerException if the module yields
 * null.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.data.network.core.BaseUrlDispatcher;
import com.yandex.passport.internal.network.EnvironmentUrlProvider;


public final class NetworkCoreRequestFactory implements Factory<BaseUrlDispatcher> {
  private final NetworkModule module;
  /**
   * Supplies the EnvironmentUrlProvider passed to bindCoreService.
   */
  private final Provider<EnvironmentUrlProvider> requestFactoryProvider;

  public NetworkCoreRequestFactory(NetworkModule module,
      Provider<EnvironmentUrlProvider> requestFactoryProvider) {
    this.module = module;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static NetworkCoreRequestFactory create(NetworkModule module,
      Provider<EnvironmentUrlProvider> requestFactoryProvider) {
    return new NetworkCoreRequestFactory(module, requestFactoryProvider);
  }

  public static BaseUrlDispatcher provideNetworkCoreRequest(NetworkModule module,
      EnvironmentUrlProvider requestFactory) {
    // A null from bindCoreService becomes a NullPointerException instead of a null binding.
    return Preconditions.checkNotNullFromProvides(module.bindCoreService(requestFactory));
  }

  @Override
  public BaseUrlDispatcher get() {
    // The EnvironmentUrlProvider is resolved per call; this factory stores no dispatcher.
    return provideNetworkCoreRequest(module, requestFactoryProvider.get());
  }
}
