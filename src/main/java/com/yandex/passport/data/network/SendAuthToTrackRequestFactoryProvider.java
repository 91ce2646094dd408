package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider for SendAuthToTrackRequest.RequestFactory, built from a RequesterFactory
 * (networkContext) and a CommonBackendQuery.
 */
public final class SendAuthToTrackRequestFactoryProvider implements AuthToken<SendAuthToTrackRequest.RequestFactory> {
    private final BrickProvider<RequesterFactory> networkContext;
    private final BrickProvider<CommonBackendQuery> query;

    public SendAuthToTrackRequestFactoryProvider(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static SendAuthToTrackRequestFactoryProvider create(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        return new SendAuthToTrackRequestFactoryProvider(networkContext, query);
    }

    public static SendAuthToTrackRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new SendAuthToTrackRequest.RequestFactory(networkContext, query);
    }

    @Override
    public SendAuthToTrackRequest.RequestFactory get() {
        // Each call constructs a new RequestFactory; both providers are resolved again on every
        // call.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
