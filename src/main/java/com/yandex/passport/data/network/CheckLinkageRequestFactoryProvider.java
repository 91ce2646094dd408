package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies CheckLinkageRequest.RequestFactory through AuthToken from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class CheckLinkageRequestFactoryProvider implements AuthToken<CheckLinkageRequest.RequestFactory> {
    /**
     * Holds the RequesterFactory provider.
     */
    private final BrickProvider<RequesterFactory> requestConfig;
    private final BrickProvider<CommonBackendQuery> commonBackendQuery;

    public CheckLinkageRequestFactoryProvider(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    public static CheckLinkageRequestFactoryProvider create(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        return new CheckLinkageRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static CheckLinkageRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new CheckLinkageRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public CheckLinkageRequest.RequestFactory get() {
        // Returns a new RequestFactory on every call, with both providers read afresh.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}
