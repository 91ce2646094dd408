package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider for SmsCodeSendingRequest.RequestFactory, built from a RequesterFactory
 * (networkContext) and a CommonBackendQuery.
 */
public final class SmsCodeSendingRequestFactoryProvider implements AuthToken<SmsCodeSendingRequest.RequestFactory> {
    private final BrickProvider<RequesterFactory> networkContext;
    private final BrickProvider<CommonBackendQuery> query;

    public SmsCodeSendingRequestFactoryProvider(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        this.networkContext = networkContext;
        this.query = query;
    }

    public static SmsCodeSendingRequestFactoryProvider create(BrickProvider<RequesterFactory> networkContext, BrickProvider<CommonBackendQuery> query) {
        return new SmsCodeSendingRequestFactoryProvider(networkContext, query);
    }

    public static SmsCodeSendingRequest.RequestFactory newInstance(RequesterFactory networkContext, CommonBackendQuery query) {
        return new SmsCodeSendingRequest.RequestFactory(networkContext, query);
    }

    @Override
    public SmsCodeSendingRequest.RequestFactory get() {
        // Each call constructs a new RequestFactory and asks both providers again.
        return newInstance(this.networkContext.get(), this.query.get());
    }
}
