package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.BrickProvider;
import unnamed.Factory;

/**
 * Each get() builds a new RequestFactory from whatever the two providers currently return.
 */
public final class GetMasterTokenByMailishSocialTaskIdRequestFactoryProvider implements Factory<GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory> {
  private final BrickProvider<RequesterFactory> backendProvider;

  private final BrickProvider<CommonBackendQuery> queryProvider;

  public GetMasterTokenByMailishSocialTaskIdRequestFactoryProvider(
      BrickProvider<RequesterFactory> backendProvider,
      BrickProvider<CommonBackendQuery> queryProvider) {
    this.backendProvider = backendProvider;
    this.queryProvider = queryProvider;
  }

  public static GetMasterTokenByMailishSocialTaskIdRequestFactoryProvider create(
      BrickProvider<RequesterFactory> backendProvider,
      BrickProvider<CommonBackendQuery> queryProvider) {
    return new GetMasterTokenByMailishSocialTaskIdRequestFactoryProvider(backendProvider, queryProvider);
  }

  /**
   * The RequestFactory constructor takes RequesterFactory first and CommonBackendQuery second, and
   * this keeps that order.
   */
  public static GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory newInstance(
      RequesterFactory backendProvider, CommonBackendQuery queryProvider) {
    return new GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory(backendProvider, queryProvider);
  }

  @Override
  public GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory get() {
    // Both providers are queried on every call, so no RequestFactory is cached here.
    return newInstance(backendProvider.get(), queryProvider.get());
  }
}
