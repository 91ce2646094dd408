package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.BrickProvider;
import unnamed.Factory;

/**
 * Each get() builds a new RequestFactory from the two providers' current results.
 */
public final class GetMasterTokenForwardByTrackRequestFactoryProvider implements Factory<GetMasterTokenForwardByTrackRequest.RequestFactory> {
  private final BrickProvider<RequesterFactory> backendProvider;

  private final BrickProvider<CommonBackendQuery> queryProvider;

  public GetMasterTokenForwardByTrackRequestFactoryProvider(
      BrickProvider<RequesterFactory> backendProvider,
      BrickProvider<CommonBackendQuery> queryProvider) {
    this.backendProvider = backendProvider;
    this.queryProvider = queryProvider;
  }

  public static GetMasterTokenForwardByTrackRequestFactoryProvider create(
      BrickProvider<RequesterFactory> backendProvider,
      BrickProvider<CommonBackendQuery> queryProvider) {
    return new GetMasterTokenForwardByTrackRequestFactoryProvider(backendProvider, queryProvider);
  }

  public static GetMasterTokenForwardByTrackRequest.RequestFactory newInstance(
      RequesterFactory backendProvider, CommonBackendQuery queryProvider) {
    // The RequestFactory constructor takes RequesterFactory first, then CommonBackendQuery.
    return new GetMasterTokenForwardByTrackRequest.RequestFactory(backendProvider, queryProvider);
  }

  @Override
  public GetMasterTokenForwardByTrackRequest.RequestFactory get() {
    // Both providers are queried on every call, so no RequestFactory is kept.
    return newInstance(backendProvider.get(), queryProvider.get());
  }
}
