/*
 * Builds GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory objects from a RequesterFactory
 * and a CommonBackendQuery. The two providers are stored at construction and are read only inside
 * get(), so each get() asks both providers again and constructs a new RequestFactory.
 * newInstance() performs the same construction for callers that already hold both instances.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetMasterTokenByMailishSocialTaskIdRequestFactoryProvider implements Factory<GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory> {
  private final Provider<RequesterFactory> backendProvider;

  private final Provider<CommonBackendQuery> queryProvider;

  public GetMasterTokenByMailishSocialTaskIdRequestFactoryProvider(
      Provider<RequesterFactory> backendProvider,
      Provider<CommonBackendQuery> queryProvider) {
    this.backendProvider = backendProvider;
    this.queryProvider = queryProvider;
  }

  public static GetMasterTokenByMailishSocialTaskIdRequestFactoryProvider create(
      Provider<RequesterFactory> backendProvider,
      Provider<CommonBackendQuery> queryProvider) {
    return new GetMasterTokenByMailishSocialTaskIdRequestFactoryProvider(backendProvider, queryProvider);
  }

  /**
   * Takes resolved instances rather than providers and passes them, in this order, to the
   * RequestFactory constructor.
   */
  public static GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory newInstance(
      RequesterFactory backendProvider, CommonBackendQuery queryProvider) {
    return new GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory(backendProvider, queryProvider);
  }

  @Override
  public GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory get() {
    // Providers are resolved here and not in the constructor, so both dependencies are fetched
    // only when a RequestFactory is actually requested.
    return newInstance(backendProvider.get(), queryProvider.get());
  }
}
