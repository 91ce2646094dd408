package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies SmsCodeVerificationRequest.RequestFactory from a RequesterFactory and a
 * CommonBackendQuery. The wiring matches the other request-factory providers.
 */
public final class SmsCodeVerificationRequestFactoryProvider implements do1<SmsCodeVerificationRequest.RequestFactory> {
    private final KQ3<RequesterFactory> backendProvider;
    private final KQ3<CommonBackendQuery> queryProvider;

    public SmsCodeVerificationRequestFactoryProvider(KQ3<RequesterFactory> backendProvider, KQ3<CommonBackendQuery> queryProvider) {
        this.backendProvider = backendProvider;
        this.queryProvider = queryProvider;
    }

    public static SmsCodeVerificationRequestFactoryProvider create(KQ3<RequesterFactory> backendProvider, KQ3<CommonBackendQuery> queryProvider) {
        return new SmsCodeVerificationRequestFactoryProvider(backendProvider, queryProvider);
    }

    /**
     * Builds a fresh factory per call. The backend comes first and the query second.
     */
    public static SmsCodeVerificationRequest.RequestFactory newInstance(RequesterFactory backend, CommonBackendQuery query) {
        return new SmsCodeVerificationRequest.RequestFactory(backend, query);
    }

    @Override
    public SmsCodeVerificationRequest.RequestFactory get() {
        // Both handles are read on every call. No factory is stored here.
        return newInstance(backendProvider.get(), queryProvider.get());
    }
}
