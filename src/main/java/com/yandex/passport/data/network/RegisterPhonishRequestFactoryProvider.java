/*
 * Produces RegisterPhonishRequest.RequestFactory objects. get() takes a RequesterFactory and a
 * CommonBackendQuery from the stored providers and passes them to the RequestFactory constructor
 * through newInstance. Nothing is resolved at construction, and every get() returns a new factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


/**
 * A {@link AuthToken} implementation for {@link RegisterPhonishRequest.RequestFactory}
 */
public final class RegisterPhonishRequestFactoryProvider implements Factory<RegisterPhonishRequest.RequestFactory> {
    /**
     * Supplies the RequesterFactory, which the RequestFactory constructor takes first.
     */
    private final Provider<RequesterFactory> backendEnvironment;
    private final Provider<CommonBackendQuery> commonQuery;

    public RegisterPhonishRequestFactoryProvider(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    /**
     * Has the same effect as the constructor: the providers are kept but not called.
     */
    public static RegisterPhonishRequestFactoryProvider create(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        return new RegisterPhonishRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    public static RegisterPhonishRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new RegisterPhonishRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public RegisterPhonishRequest.RequestFactory get() {
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}
