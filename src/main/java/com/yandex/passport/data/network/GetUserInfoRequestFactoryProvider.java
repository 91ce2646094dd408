package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies GetUserInfoRequest.RequestFactory through AuthToken from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetUserInfoRequestFactoryProvider implements AuthToken<GetUserInfoRequest.RequestFactory> {
    /**
     * Holds the RequesterFactory provider.
     */
    private final BrickProvider<RequesterFactory> requestConfig;
    private final BrickProvider<CommonBackendQuery> commonBackendQuery;

    public GetUserInfoRequestFactoryProvider(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    public static GetUserInfoRequestFactoryProvider create(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        return new GetUserInfoRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static GetUserInfoRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new GetUserInfoRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public GetUserInfoRequest.RequestFactory get() {
        // Returns a new RequestFactory on every call, with both providers read afresh.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}
