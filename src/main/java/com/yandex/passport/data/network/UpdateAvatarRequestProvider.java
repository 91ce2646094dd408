/*
 * Assembles UpdateAvatarRequest objects from dispatchers, a RetryingOkHttpUseCase, a
 * BackendReporter, the request's RequestFactory and a MasterTokenTombstoneManager. The five
 * providers are held from construction, and get resolves them in field order before forwarding the
 * values through provide to the constructor. The same five dependency types feed the cookie and
 * push-2FA request providers in this package.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class UpdateAvatarRequestProvider implements Factory<UpdateAvatarRequest> {

    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<RetryingOkHttpUseCase> useCase;

    private final Provider<BackendReporter> client;

    private final Provider<UpdateAvatarRequest.RequestFactory> factory;

    /**
     * Supplies the MasterTokenTombstoneManager, which is given to the request as its final
     * constructor argument.
     */
    private final Provider<MasterTokenTombstoneManager> extras;

    public UpdateAvatarRequestProvider(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<UpdateAvatarRequest.RequestFactory> factory, final Provider<MasterTokenTombstoneManager> extras) {
        this.dispatchers = dispatchers;
        this.useCase = useCase;
        this.client = client;
        this.factory = factory;
        this.extras = extras;
    }

    public static UpdateAvatarRequestProvider create(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<UpdateAvatarRequest.RequestFactory> factory, final Provider<MasterTokenTombstoneManager> extras) {
        return new UpdateAvatarRequestProvider(dispatchers, useCase, client, factory, extras);
    }

    /**
     * Parameters are passed positionally, so their order must keep matching the
     * UpdateAvatarRequest constructor.
     */
    public static UpdateAvatarRequest provide(final CoroutineDispatchers dispatchers, final RetryingOkHttpUseCase useCase, final BackendReporter client, final UpdateAvatarRequest.RequestFactory factory, final MasterTokenTombstoneManager extras) {
        return new UpdateAvatarRequest(dispatchers, useCase, client, factory, extras);
    }

    /**
     * Each call produces a new request with every dependency freshly resolved.
     */
    @Override
    public UpdateAvatarRequest get() {
        return provide(dispatchers.get(), useCase.get(), client.get(), factory.get(), extras.get());
    }
}
