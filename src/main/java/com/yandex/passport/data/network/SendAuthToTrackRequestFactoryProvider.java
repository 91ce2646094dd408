/*
 * Supplies SendAuthToTrackRequest.RequestFactory objects to a Dagger graph from a RequesterFactory
 * and a CommonBackendQuery. The constructor keeps the two providers. get resolves them and hands
 * both values to newInstance, which calls the RequestFactory constructor directly.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class SendAuthToTrackRequestFactoryProvider implements Factory<SendAuthToTrackRequest.RequestFactory> {
    private final Provider<RequesterFactory> networkContext;
    private final Provider<CommonBackendQuery> query;

    public SendAuthToTrackRequestFactoryProvider(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static SendAuthToTrackRequestFactoryProvider create(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        return new SendAuthToTrackRequestFactoryProvider(networkContext, query);
    }

    public static SendAuthToTrackRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new SendAuthToTrackRequest.RequestFactory(networkContext, query);
    }

    @Override
    public SendAuthToTrackRequest.RequestFactory get() {
        // networkContext is resolved before query, and each call yields a new RequestFactory
        // because nothing is cached here.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
