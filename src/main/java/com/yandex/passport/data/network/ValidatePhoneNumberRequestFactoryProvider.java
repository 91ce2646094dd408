/*
 * Creates ValidatePhoneNumberRequest.RequestFactory instances: get pulls a RequesterFactory and
 * then a CommonBackendQuery from the stored providers and hands both to provide, which calls the
 * constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class ValidatePhoneNumberRequestFactoryProvider implements Factory<ValidatePhoneNumberRequest.RequestFactory> {

    private final Provider<RequesterFactory> backend;

    private final Provider<CommonBackendQuery> query;

    public ValidatePhoneNumberRequestFactoryProvider(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static ValidatePhoneNumberRequestFactoryProvider create(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        return new ValidatePhoneNumberRequestFactoryProvider(backend, query);
    }

    /**
     * Static, so callers that hold both instances can skip the providers; it adds nothing beyond
     * the constructor call, and repeated calls give distinct factories.
     */
    public static ValidatePhoneNumberRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new ValidatePhoneNumberRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * No instance is cached between calls.
     */
    @Override
    public ValidatePhoneNumberRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}
