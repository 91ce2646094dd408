/*
 * Builds GetCookieByTokenRequest objects from dispatchers, a retrying OkHttp use case, a
 * BackendReporter, the request's RequestFactory and a MasterTokenTombstoneManager. The five
 * providers are kept from construction; get resolves them in field order and forwards the values
 * through provide to the constructor. Unlike the config and QR-link providers in this package, it
 * adds the tombstone manager.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class GetCookieByTokenRequestProvider implements Factory<GetCookieByTokenRequest> {

    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<RetryingOkHttpUseCase> useCase;

    private final Provider<BackendReporter> client;

    private final Provider<GetCookieByTokenRequest.RequestFactory> factory;

    /**
     * Supplies the MasterTokenTombstoneManager, which is passed last to the
     * GetCookieByTokenRequest constructor.
     */
    private final Provider<MasterTokenTombstoneManager> extras;

    public GetCookieByTokenRequestProvider(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<GetCookieByTokenRequest.RequestFactory> factory, final Provider<MasterTokenTombstoneManager> extras) {
        this.dispatchers = dispatchers;
        this.useCase = useCase;
        this.client = client;
        this.factory = factory;
        this.extras = extras;
    }

    public static GetCookieByTokenRequestProvider create(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<GetCookieByTokenRequest.RequestFactory> factory, final Provider<MasterTokenTombstoneManager> extras) {
        return new GetCookieByTokenRequestProvider(dispatchers, useCase, client, factory, extras);
    }

    /**
     * Forwards its arguments positionally, so the parameter order here must follow the
     * GetCookieByTokenRequest constructor.
     */
    public static GetCookieByTokenRequest provide(final CoroutineDispatchers dispatchers, final RetryingOkHttpUseCase useCase, final BackendReporter client, final GetCookieByTokenRequest.RequestFactory factory, final MasterTokenTombstoneManager extras) {
        return new GetCookieByTokenRequest(dispatchers, useCase, client, factory, extras);
    }

    /**
     * Each call resolves all five providers and creates a new request object.
     */
    @Override
    public GetCookieByTokenRequest get() {
        return provide(dispatchers.get(), useCase.get(), client.get(), factory.get(), extras.get());
    }
}
