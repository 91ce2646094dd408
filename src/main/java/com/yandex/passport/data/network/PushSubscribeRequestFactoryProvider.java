/*
 * Provides PushSubscribeRequest.RequestFactory instances. get() obtains a RequesterFactory and a
 * CommonBackendQuery from the stored providers and hands them to newInstance, which constructs the
 * RequestFactory. The providers are resolved on each call, so no factory instance is shared
 * between get() calls.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


/**
 * A {@link AuthToken} implementation for {@link PushSubscribeRequest.RequestFactory}
 */
public final class PushSubscribeRequestFactoryProvider implements Factory<PushSubscribeRequest.RequestFactory> {
    private final Provider<RequesterFactory> backendEnvironment;
    /**
     * Supplies the CommonBackendQuery, which is the second RequestFactory constructor argument.
     */
    private final Provider<CommonBackendQuery> commonQuery;

    public PushSubscribeRequestFactoryProvider(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    /**
     * Equivalent to the constructor; neither provider is called here.
     */
    public static PushSubscribeRequestFactoryProvider create(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        return new PushSubscribeRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    public static PushSubscribeRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new PushSubscribeRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public PushSubscribeRequest.RequestFactory get() {
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}
