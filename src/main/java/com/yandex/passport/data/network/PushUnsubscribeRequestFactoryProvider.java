/*
 * Makes PushUnsubscribeRequest.RequestFactory instances for injection. get() reads a
 * RequesterFactory and a CommonBackendQuery from its two providers and forwards them through
 * newInstance to the RequestFactory constructor. The providers stay unresolved until get(), and
 * each call yields a new factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


/**
 * A {@link AuthToken} implementation for {@link PushUnsubscribeRequest.RequestFactory}
 */
public final class PushUnsubscribeRequestFactoryProvider implements Factory<PushUnsubscribeRequest.RequestFactory> {
    private final Provider<RequesterFactory> backendEnvironment;
    private final Provider<CommonBackendQuery> commonQuery;

    public PushUnsubscribeRequestFactoryProvider(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    public static PushUnsubscribeRequestFactoryProvider create(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        return new PushUnsubscribeRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    /**
     * Builds the factory for callers that already hold resolved values. Like the constructor, it
     * takes the RequesterFactory first and the CommonBackendQuery second.
     */
    public static PushUnsubscribeRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new PushUnsubscribeRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public PushUnsubscribeRequest.RequestFactory get() {
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}
