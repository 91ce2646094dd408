package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies GetTrackFromMagicRequest.RequestFactory through AuthToken, built from a
 * RequesterFactory and a CommonBackendQuery.
 */
public final class GetTrackFromMagicRequestRequestFactoryProvider implements AuthToken<GetTrackFromMagicRequest.RequestFactory> {
    /**
     * Holds the RequesterFactory provider.
     */
    private final BrickProvider<RequesterFactory> requestConfig;
    private final BrickProvider<CommonBackendQuery> commonBackendQuery;

    public GetTrackFromMagicRequestRequestFactoryProvider(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    public static GetTrackFromMagicRequestRequestFactoryProvider create(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        return new GetTrackFromMagicRequestRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static GetTrackFromMagicRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new GetTrackFromMagicRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public GetTrackFromMagicRequest.RequestFactory get() {
        // Each call constructs a new RequestFactory from whatever the two providers return at that
        // moment.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}
