/*
 * Supplies DisablePhonishRequest.RequestFactory objects to a Dagger graph from a RequesterFactory
 * and a CommonBackendQuery. create wraps the two providers. Every get resolves both and forwards
 * them to newInstance, which calls the RequestFactory constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class DisablePhonishRequestFactoryProvider implements Factory<DisablePhonishRequest.RequestFactory> {
    private final Provider<RequesterFactory> networkContext;
    private final Provider<CommonBackendQuery> query;

    public DisablePhonishRequestFactoryProvider(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static DisablePhonishRequestFactoryProvider create(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        return new DisablePhonishRequestFactoryProvider(networkContext, query);
    }

    public static DisablePhonishRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new DisablePhonishRequest.RequestFactory(networkContext, query);
    }

    @Override
    public DisablePhonishRequest.RequestFactory get() {
        // Both providers are asked again on each call, and a new RequestFactory is returned every
        // time; any sharing of the inputs depends on the bound providers, not on this class.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
