package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * A {@link AuthToken} implementation for {@link PushUnsubscribeRequest.RequestFactory}
 */
public final class PushUnsubscribeRequestFactoryProvider implements AuthToken<PushUnsubscribeRequest.RequestFactory> {
    /**
     * The field named backendEnvironment holds the RequesterFactory provider. Both providers
     * remain unresolved until get().
     */
    private final BrickProvider<RequesterFactory> backendEnvironment;
    private final BrickProvider<CommonBackendQuery> commonQuery;

    public PushUnsubscribeRequestFactoryProvider(BrickProvider<RequesterFactory> backendEnvironment, BrickProvider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    public static PushUnsubscribeRequestFactoryProvider create(BrickProvider<RequesterFactory> backendEnvironment, BrickProvider<CommonBackendQuery> commonQuery) {
        return new PushUnsubscribeRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    /**
     * Argument order matches the PushUnsubscribeRequest.RequestFactory constructor. Values are not
     * null-checked.
     */
    public static PushUnsubscribeRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new PushUnsubscribeRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public PushUnsubscribeRequest.RequestFactory get() {
        // Each call resolves both providers anew and returns a new RequestFactory.
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}
