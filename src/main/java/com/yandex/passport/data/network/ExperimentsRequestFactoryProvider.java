/*
 * Supplies ExperimentsRequest.RequestFactory objects to a Dagger graph by combining a
 * RequesterFactory and a CommonBackendQuery. create stores the two providers. get resolves them
 * and forwards the values to newInstance, which invokes the RequestFactory constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class ExperimentsRequestFactoryProvider implements Factory<ExperimentsRequest.RequestFactory> {
    private final Provider<RequesterFactory> networkContext;
    private final Provider<CommonBackendQuery> query;

    public ExperimentsRequestFactoryProvider(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static ExperimentsRequestFactoryProvider create(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        return new ExperimentsRequestFactoryProvider(networkContext, query);
    }

    public static ExperimentsRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new ExperimentsRequest.RequestFactory(networkContext, query);
    }

    @Override
    public ExperimentsRequest.RequestFactory get() {
        // No caching happens here: each call resolves networkContext, then query, and constructs a
        // fresh RequestFactory; whether those values are shared is up to the bound providers.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
