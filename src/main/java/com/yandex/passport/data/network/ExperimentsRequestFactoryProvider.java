package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider for ExperimentsRequest.RequestFactory, built from a RequesterFactory (networkContext)
 * and a CommonBackendQuery.
 */
public final class ExperimentsRequestFactoryProvider implements AuthToken<ExperimentsRequest.RequestFactory> {
    private final BrickProvider<RequesterFactory> networkContext;
    private final BrickProvider<CommonBackendQuery> query;

    public ExperimentsRequestFactoryProvider(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static ExperimentsRequestFactoryProvider create(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        return new ExperimentsRequestFactoryProvider(networkContext, query);
    }

    public static ExperimentsRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new ExperimentsRequest.RequestFactory(networkContext, query);
    }

    @Override
    public ExperimentsRequest.RequestFactory get() {
        // Each call constructs a new RequestFactory and asks both providers again.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
