/*
 * Supplies SmsCodeVerificationRequest.RequestFactory instances: get() pulls a RequesterFactory and
 * a CommonBackendQuery from the stored providers and passes them, in that order, to the nested
 * factory's constructor via newInstance. No instance is kept, so each get() returns a freshly
 * built factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class SmsCodeVerificationRequestFactoryProvider implements Factory<SmsCodeVerificationRequest.RequestFactory> {
    private final Provider<RequesterFactory> backendProvider;
    private final Provider<CommonBackendQuery> queryProvider;

    public SmsCodeVerificationRequestFactoryProvider(Provider<RequesterFactory> backendProvider, Provider<CommonBackendQuery> queryProvider) {
        this.backendProvider = backendProvider;
        this.queryProvider = queryProvider;
    }

    public static SmsCodeVerificationRequestFactoryProvider create(Provider<RequesterFactory> backendProvider, Provider<CommonBackendQuery> queryProvider) {
        return new SmsCodeVerificationRequestFactoryProvider(backendProvider, queryProvider);
    }

    public static SmsCodeVerificationRequest.RequestFactory newInstance(RequesterFactory backend, CommonBackendQuery query) {
        return new SmsCodeVerificationRequest.RequestFactory(backend, query);
    }

    @Override
    public SmsCodeVerificationRequest.RequestFactory get() {
        // Both providers are resolved on every call, RequesterFactory first; if either throws, the
        // exception propagates and no factory exists.
        return newInstance(backendProvider.get(), queryProvider.get());
    }
}
