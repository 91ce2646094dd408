package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies a ValidatePhoneNumberRequest.RequestFactory built from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class ValidatePhoneNumberRequestFactoryProvider implements AuthToken<ValidatePhoneNumberRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> backend;

    private final BrickProvider<CommonBackendQuery> query;

    public ValidatePhoneNumberRequestFactoryProvider(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static ValidatePhoneNumberRequestFactoryProvider create(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        return new ValidatePhoneNumberRequestFactoryProvider(backend, query);
    }

    /**
     * Static, so callers that already hold both instances can build the factory directly.
     */
    public static ValidatePhoneNumberRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new ValidatePhoneNumberRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Resolves both BrickProviders each time and returns a new factory.
     */
    @Override
    public ValidatePhoneNumberRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}
