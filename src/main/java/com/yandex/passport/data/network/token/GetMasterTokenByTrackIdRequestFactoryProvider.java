package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.BrickProvider;
import unnamed.Factory;

/**
 * Each get() yields a new RequestFactory built from the current RequesterFactory and
 * CommonBackendQuery.
 */
public final class GetMasterTokenByTrackIdRequestFactoryProvider implements Factory<GetMasterTokenByTrackIdRequest.RequestFactory> {
  private final BrickProvider<RequesterFactory> backendProvider;

  private final BrickProvider<CommonBackendQuery> queryProvider;

  public GetMasterTokenByTrackIdRequestFactoryProvider(BrickProvider<RequesterFactory> backendProvider,
      BrickProvider<CommonBackendQuery> queryProvider) {
    this.backendProvider = backendProvider;
    this.queryProvider = queryProvider;
  }

  public static GetMasterTokenByTrackIdRequestFactoryProvider create(
      BrickProvider<RequesterFactory> backendProvider,
      BrickProvider<CommonBackendQuery> queryProvider) {
    return new GetMasterTokenByTrackIdRequestFactoryProvider(backendProvider, queryProvider);
  }

  public static GetMasterTokenByTrackIdRequest.RequestFactory newInstance(
      RequesterFactory backendProvider, CommonBackendQuery queryProvider) {
    // The constructor order is RequesterFactory first, then CommonBackendQuery.
    return new GetMasterTokenByTrackIdRequest.RequestFactory(backendProvider, queryProvider);
  }

  @Override
  public GetMasterTokenByTrackIdRequest.RequestFactory get() {
    // Both providers are asked again on each call, so nothing is cached here.
    return newInstance(backendProvider.get(), queryProvider.get());
  }
}
