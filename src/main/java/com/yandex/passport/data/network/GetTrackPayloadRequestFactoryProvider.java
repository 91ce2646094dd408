/*
 * Supplies GetTrackPayloadRequest.RequestFactory objects by combining a RequesterFactory and a
 * CommonBackendQuery taken from two injected providers. Both are resolved inside get(), and each
 * call constructs a new factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetTrackPayloadRequestFactoryProvider implements Factory<GetTrackPayloadRequest.RequestFactory> {
    private final Provider<RequesterFactory> requestConfig;
    private final Provider<CommonBackendQuery> commonBackendQuery;

    public GetTrackPayloadRequestFactoryProvider(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    /**
     * Stores the providers unresolved; construction happens only in get().
     */
    public static GetTrackPayloadRequestFactoryProvider create(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        return new GetTrackPayloadRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static GetTrackPayloadRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new GetTrackPayloadRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public GetTrackPayloadRequest.RequestFactory get() {
        // Asks both providers on each call and delegates to newInstance, so injected and direct
        // construction share one path.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}
