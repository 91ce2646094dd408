package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider for RevokeMasterTokenRequest.RequestFactory. It needs the same two inputs as the other
 * request factories: a RequesterFactory and a CommonBackendQuery.
 */
public final class RevokeMasterTokenRequestFactoryProvider implements AuthToken<RevokeMasterTokenRequest.RequestFactory> {
    private final BrickProvider<RequesterFactory> networkContext;
    private final BrickProvider<CommonBackendQuery> query;

    public RevokeMasterTokenRequestFactoryProvider(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static RevokeMasterTokenRequestFactoryProvider create(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        return new RevokeMasterTokenRequestFactoryProvider(networkContext, query);
    }

    public static RevokeMasterTokenRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new RevokeMasterTokenRequest.RequestFactory(networkContext, query);
    }

    @Override
    public RevokeMasterTokenRequest.RequestFactory get() {
        // Each call constructs a new RequestFactory; both providers are resolved again on every
        // call.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
