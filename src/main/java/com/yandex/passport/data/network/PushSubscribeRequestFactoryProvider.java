package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * A {@link AuthToken} implementation for {@link PushSubscribeRequest.RequestFactory}
 */
public final class PushSubscribeRequestFactoryProvider implements AuthToken<PushSubscribeRequest.RequestFactory> {
    /**
     * The field named backendEnvironment carries the RequesterFactory provider. Neither provider
     * is resolved before get().
     */
    private final BrickProvider<RequesterFactory> backendEnvironment;
    private final BrickProvider<CommonBackendQuery> commonQuery;

    public PushSubscribeRequestFactoryProvider(BrickProvider<RequesterFactory> backendEnvironment, BrickProvider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    public static PushSubscribeRequestFactoryProvider create(BrickProvider<RequesterFactory> backendEnvironment, BrickProvider<CommonBackendQuery> commonQuery) {
        return new PushSubscribeRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    /**
     * Arguments follow the order of the PushSubscribeRequest.RequestFactory constructor and are
     * passed on unchecked.
     */
    public static PushSubscribeRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new PushSubscribeRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public PushSubscribeRequest.RequestFactory get() {
        // A fresh RequestFactory is built per call, from freshly resolved providers.
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}
