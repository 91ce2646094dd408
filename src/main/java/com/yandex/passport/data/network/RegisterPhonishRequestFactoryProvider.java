package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * A {@link AuthToken} implementation for {@link RegisterPhonishRequest.RequestFactory}
 */
public final class RegisterPhonishRequestFactoryProvider implements AuthToken<RegisterPhonishRequest.RequestFactory> {
    /**
     * The field named backendEnvironment holds the RequesterFactory provider. Both providers stay
     * unresolved until get().
     */
    private final BrickProvider<RequesterFactory> backendEnvironment;
    private final BrickProvider<CommonBackendQuery> commonQuery;

    public RegisterPhonishRequestFactoryProvider(BrickProvider<RequesterFactory> backendEnvironment, BrickProvider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    public static RegisterPhonishRequestFactoryProvider create(BrickProvider<RequesterFactory> backendEnvironment, BrickProvider<CommonBackendQuery> commonQuery) {
        return new RegisterPhonishRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    /**
     * Argument order matches the RegisterPhonishRequest.RequestFactory constructor. Values are
     * passed on unchecked.
     */
    public static RegisterPhonishRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new RegisterPhonishRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public RegisterPhonishRequest.RequestFactory get() {
        // Every call resolves both providers and returns a new RequestFactory.
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}
