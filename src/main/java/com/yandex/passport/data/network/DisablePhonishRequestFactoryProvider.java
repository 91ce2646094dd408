package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider for DisablePhonishRequest.RequestFactory. It is built from a RequesterFactory, held as
 * networkContext, and a CommonBackendQuery.
 */
public final class DisablePhonishRequestFactoryProvider implements AuthToken<DisablePhonishRequest.RequestFactory> {
    private final BrickProvider<RequesterFactory> networkContext;
    private final BrickProvider<CommonBackendQuery> query;

    public DisablePhonishRequestFactoryProvider(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static DisablePhonishRequestFactoryProvider create(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        return new DisablePhonishRequestFactoryProvider(networkContext, query);
    }

    public static DisablePhonishRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new DisablePhonishRequest.RequestFactory(networkContext, query);
    }

    @Override
    public DisablePhonishRequest.RequestFactory get() {
        // Each call constructs a new RequestFactory and asks both providers again.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
