package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * A {@link AuthToken} implementation for {@link CompleteStatusRequest.RequestFactory}
 */
public final class CompleteStatusRequestFactoryProvider implements AuthToken<CompleteStatusRequest.RequestFactory> {
    /**
     * The field named backendEnvironment holds the RequesterFactory provider. Both providers stay
     * unresolved until get().
     */
    private final BrickProvider<RequesterFactory> backendEnvironment;
    private final BrickProvider<CommonBackendQuery> commonQuery;

    public CompleteStatusRequestFactoryProvider(BrickProvider<RequesterFactory> backendEnvironment, BrickProvider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    public static CompleteStatusRequestFactoryProvider create(BrickProvider<RequesterFactory> backendEnvironment, BrickProvider<CommonBackendQuery> commonQuery) {
        return new CompleteStatusRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    /**
     * Argument order matches the RequestFactory constructor. Values pass through without null
     * checks.
     */
    public static CompleteStatusRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new CompleteStatusRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public CompleteStatusRequest.RequestFactory get() {
        // Resolves both providers on every call and returns a new RequestFactory each time.
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}
