package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies GetTrackPayloadRequest.RequestFactory through AuthToken from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetTrackPayloadRequestFactoryProvider implements AuthToken<GetTrackPayloadRequest.RequestFactory> {
    /**
     * Holds the RequesterFactory provider.
     */
    private final BrickProvider<RequesterFactory> requestConfig;
    private final BrickProvider<CommonBackendQuery> commonBackendQuery;

    public GetTrackPayloadRequestFactoryProvider(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    public static GetTrackPayloadRequestFactoryProvider create(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        return new GetTrackPayloadRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static GetTrackPayloadRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new GetTrackPayloadRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public GetTrackPayloadRequest.RequestFactory get() {
        // Returns a new RequestFactory on every call, with both providers read afresh.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}
