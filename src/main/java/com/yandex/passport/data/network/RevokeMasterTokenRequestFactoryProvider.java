/*
 * Supplies RevokeMasterTokenRequest.RequestFactory objects to a Dagger graph from a
 * RequesterFactory and a CommonBackendQuery. create keeps the two providers. get resolves them and
 * forwards the values to newInstance, which calls the RequestFactory constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class RevokeMasterTokenRequestFactoryProvider implements Factory<RevokeMasterTokenRequest.RequestFactory> {
    private final Provider<RequesterFactory> networkContext;
    private final Provider<CommonBackendQuery> query;

    public RevokeMasterTokenRequestFactoryProvider(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static RevokeMasterTokenRequestFactoryProvider create(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        return new RevokeMasterTokenRequestFactoryProvider(networkContext, query);
    }

    public static RevokeMasterTokenRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new RevokeMasterTokenRequest.RequestFactory(networkContext, query);
    }

    @Override
    public RevokeMasterTokenRequest.RequestFactory get() {
        // Each call resolves networkContext, then query, and returns a new RequestFactory; whether
        // the inputs are shared depends on the bound providers.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
