/*
 * Supplies SmsCodeSendingRequest.RequestFactory objects to a Dagger graph from a RequesterFactory
 * and a CommonBackendQuery. create only stores the two providers. get resolves them and forwards
 * the values to newInstance, which runs the RequestFactory constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class SmsCodeSendingRequestFactoryProvider implements Factory<SmsCodeSendingRequest.RequestFactory> {
    private final Provider<RequesterFactory> networkContext;
    private final Provider<CommonBackendQuery> query;

    public SmsCodeSendingRequestFactoryProvider(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static SmsCodeSendingRequestFactoryProvider create(Provider<RequesterFactory> networkContext, Provider<CommonBackendQuery> query) {
        return new SmsCodeSendingRequestFactoryProvider(networkContext, query);
    }

    public static SmsCodeSendingRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new SmsCodeSendingRequest.RequestFactory(networkContext, query);
    }

    @Override
    public SmsCodeSendingRequest.RequestFactory get() {
        // A new RequestFactory comes back on every call, built from values resolved in the order
        // networkContext, then query.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
