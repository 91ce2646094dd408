/*
 * Supplies a BackendClientChooser by passing two Integer-keyed maps, one of BackendClient and one
 * of FrontendClient, to NetworkModule.provideClientMap. get() fetches both maps from their
 * providers on each call. It forwards them through the static provideBackendClient, which checks
 * the result for null. create is a static alternative to the constructor.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.network.client.FrontendClient;

import java.util.Map;


public final class BackendClientChooserFactory implements Factory<BackendClientChooser> {
  private final NetworkModule module;
  private final Provider<Map<Integer, BackendClient>> backendClientsProvider;
  /**
   * Supplies the FrontendClient map that provideClientMap takes as its second argument.
   */
  private final Provider<Map<Integer, FrontendClient>> clientFactoriesProvider;

  public BackendClientChooserFactory(NetworkModule module,
      Provider<Map<Integer, BackendClient>> backendClientsProvider,
      Provider<Map<Integer, FrontendClient>> clientFactoriesProvider) {
    this.module = module;
    this.backendClientsProvider = backendClientsProvider;
    this.clientFactoriesProvider = clientFactoriesProvider;
  }

  public static BackendClientChooserFactory create(NetworkModule module,
      Provider<Map<Integer, BackendClient>> backendClientsProvider,
      Provider<Map<Integer, FrontendClient>> clientFactoriesProvider) {
    return new BackendClientChooserFactory(module, backendClientsProvider, clientFactoriesProvider);
  }

  public static BackendClientChooser provideBackendClient(NetworkModule module,
      Map<Integer, BackendClient> backendClients, Map<Integer, FrontendClient> clientFactories) {
    // A null from provideClientMap becomes a NullPointerException here instead of a null binding.
    return Preconditions.checkNotNullFromProvides(module.provideClientMap(backendClients, clientFactories));
  }

  @Override
  public BackendClientChooser get() {
    // Argument order matters: the BackendClient map goes first and the FrontendClient map second,
    // matching provideClientMap's parameters.
    return provideBackendClient(module, backendClientsProvider.get(), clientFactoriesProvider.get());
  }
}
