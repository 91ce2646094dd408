/*
 * Supplies GetTrackFromMagicRequest.RequestFactory objects by taking a RequesterFactory and a
 * CommonBackendQuery from injected providers and passing them to the factory constructor. The
 * providers are resolved only in get(), so each call yields a new factory built from their current
 * output.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetTrackFromMagicRequestRequestFactoryProvider implements Factory<GetTrackFromMagicRequest.RequestFactory> {
    private final Provider<RequesterFactory> requestConfig;
    private final Provider<CommonBackendQuery> commonBackendQuery;

    public GetTrackFromMagicRequestRequestFactoryProvider(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    /**
     * Only captures the two providers; no RequesterFactory or CommonBackendQuery is requested
     * until get().
     */
    public static GetTrackFromMagicRequestRequestFactoryProvider create(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        return new GetTrackFromMagicRequestRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static GetTrackFromMagicRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new GetTrackFromMagicRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public GetTrackFromMagicRequest.RequestFactory get() {
        // Pulls both dependencies on every call and builds through newInstance, the same path used
        // when the dependencies are already in hand.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}
