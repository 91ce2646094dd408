/*
 * Builds CompleteStatusRequest.RequestFactory objects for dependency injection. get() takes a
 * RequesterFactory and a CommonBackendQuery from the two stored providers and hands them to
 * newInstance, which calls the RequestFactory constructor. Nothing is resolved until get() runs,
 * and each call constructs a new RequestFactory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


/**
 * A {@link AuthToken} implementation for {@link CompleteStatusRequest.RequestFactory}
 */
public final class CompleteStatusRequestFactoryProvider implements Factory<CompleteStatusRequest.RequestFactory> {
    /**
     * Supplies the RequesterFactory that is passed first to the RequestFactory constructor.
     */
    private final Provider<RequesterFactory> backendEnvironment;
    private final Provider<CommonBackendQuery> commonQuery;

    public CompleteStatusRequestFactoryProvider(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    /**
     * Has the same effect as the constructor: it stores the providers without calling them.
     */
    public static CompleteStatusRequestFactoryProvider create(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        return new CompleteStatusRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    public static CompleteStatusRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new CompleteStatusRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public CompleteStatusRequest.RequestFactory get() {
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}
