/*
 * Builds GetMasterTokenByTrackIdRequest.RequestFactory objects from a RequesterFactory and a
 * CommonBackendQuery. The constructor keeps both providers unresolved. Each get() then resolves
 * them and passes the results to newInstance(), which constructs a new RequestFactory, so no
 * RequestFactory is cached here.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetMasterTokenByTrackIdRequestFactoryProvider implements Factory<GetMasterTokenByTrackIdRequest.RequestFactory> {
  private final Provider<RequesterFactory> backendProvider;

  private final Provider<CommonBackendQuery> queryProvider;

  public GetMasterTokenByTrackIdRequestFactoryProvider(Provider<RequesterFactory> backendProvider,
      Provider<CommonBackendQuery> queryProvider) {
    this.backendProvider = backendProvider;
    this.queryProvider = queryProvider;
  }

  public static GetMasterTokenByTrackIdRequestFactoryProvider create(
      Provider<RequesterFactory> backendProvider,
      Provider<CommonBackendQuery> queryProvider) {
    return new GetMasterTokenByTrackIdRequestFactoryProvider(backendProvider, queryProvider);
  }

  /**
   * Accepts already resolved instances and forwards them in the same order to the RequestFactory
   * constructor.
   */
  public static GetMasterTokenByTrackIdRequest.RequestFactory newInstance(
      RequesterFactory backendProvider, CommonBackendQuery queryProvider) {
    return new GetMasterTokenByTrackIdRequest.RequestFactory(backendProvider, queryProvider);
  }

  @Override
  public GetMasterTokenByTrackIdRequest.RequestFactory get() {
    // Resolving at call time rather than at construction defers creating the requester and query
    // until a factory is needed.
    return newInstance(backendProvider.get(), queryProvider.get());
  }
}
