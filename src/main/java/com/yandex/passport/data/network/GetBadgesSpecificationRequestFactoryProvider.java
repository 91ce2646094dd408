package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider for GetBadgesSpecificationRequest.RequestFactory. It needs a RequesterFactory, held as
 * networkContext, and a CommonBackendQuery.
 */
public final class GetBadgesSpecificationRequestFactoryProvider implements AuthToken<GetBadgesSpecificationRequest.RequestFactory> {
    private final BrickProvider<RequesterFactory> networkContext;
    private final BrickProvider<CommonBackendQuery> query;

    public GetBadgesSpecificationRequestFactoryProvider(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static GetBadgesSpecificationRequestFactoryProvider create(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        return new GetBadgesSpecificationRequestFactoryProvider(networkContext, query);
    }

    public static GetBadgesSpecificationRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new GetBadgesSpecificationRequest.RequestFactory(networkContext, query);
    }

    @Override
    public GetBadgesSpecificationRequest.RequestFactory get() {
        // Each call constructs a new RequestFactory and re-resolves both providers.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
