/*
 * Builds GetMasterTokenForwardByTrackRequest.RequestFactory objects from a RequesterFactory and a
 * CommonBackendQuery. Both providers are held unresolved until get(). get() resolves them and
 * delegates to newInstance(), so every call yields a newly constructed RequestFactory rather than
 * a cached one.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetMasterTokenForwardByTrackRequestFactoryProvider implements Factory<GetMasterTokenForwardByTrackRequest.RequestFactory> {
  private final Provider<RequesterFactory> backendProvider;

  private final Provider<CommonBackendQuery> queryProvider;

  public GetMasterTokenForwardByTrackRequestFactoryProvider(
      Provider<RequesterFactory> backendProvider,
      Provider<CommonBackendQuery> queryProvider) {
    this.backendProvider = backendProvider;
    this.queryProvider = queryProvider;
  }

  public static GetMasterTokenForwardByTrackRequestFactoryProvider create(
      Provider<RequesterFactory> backendProvider,
      Provider<CommonBackendQuery> queryProvider) {
    return new GetMasterTokenForwardByTrackRequestFactoryProvider(backendProvider, queryProvider);
  }

  /**
   * Takes resolved instances instead of providers and passes them in order to the RequestFactory
   * constructor.
   */
  public static GetMasterTokenForwardByTrackRequest.RequestFactory newInstance(
      RequesterFactory backendProvider, CommonBackendQuery queryProvider) {
    return new GetMasterTokenForwardByTrackRequest.RequestFactory(backendProvider, queryProvider);
  }

  @Override
  public GetMasterTokenForwardByTrackRequest.RequestFactory get() {
    // Both providers are queried on every call, so neither dependency is fetched before a
    // RequestFactory is actually requested.
    return newInstance(backendProvider.get(), queryProvider.get());
  }
}
