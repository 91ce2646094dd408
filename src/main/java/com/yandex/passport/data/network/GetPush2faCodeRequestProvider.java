/*
 * Builds GetPush2faCodeRequest objects from dispatchers, a RetryingOkHttpUseCase, a
 * BackendReporter, the request's RequestFactory and a MasterTokenTombstoneManager. create and the
 * constructor keep the five providers; get resolves them in field order and forwards the values
 * through provide. Its dependency list matches the cookie and avatar request providers in this
 * package.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class GetPush2faCodeRequestProvider implements Factory<GetPush2faCodeRequest> {

    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<RetryingOkHttpUseCase> useCase;

    private final Provider<BackendReporter> client;

    private final Provider<GetPush2faCodeRequest.RequestFactory> factory;

    /**
     * Supplies the MasterTokenTombstoneManager, which is handed to the request as its last
     * constructor argument.
     */
    private final Provider<MasterTokenTombstoneManager> extras;

    public GetPush2faCodeRequestProvider(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<GetPush2faCodeRequest.RequestFactory> factory, final Provider<MasterTokenTombstoneManager> extras) {
        this.dispatchers = dispatchers;
        this.useCase = useCase;
        this.client = client;
        this.factory = factory;
        this.extras = extras;
    }

    public static GetPush2faCodeRequestProvider create(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<GetPush2faCodeRequest.RequestFactory> factory, final Provider<MasterTokenTombstoneManager> extras) {
        return new GetPush2faCodeRequestProvider(dispatchers, useCase, client, factory, extras);
    }

    /**
     * Arguments go positionally to the GetPush2faCodeRequest constructor, so this parameter list
     * must follow that constructor's order.
     */
    public static GetPush2faCodeRequest provide(final CoroutineDispatchers dispatchers, final RetryingOkHttpUseCase useCase, final BackendReporter client, final GetPush2faCodeRequest.RequestFactory factory, final MasterTokenTombstoneManager extras) {
        return new GetPush2faCodeRequest(dispatchers, useCase, client, factory, extras);
    }

    /**
     * Nothing is cached: each call resolves every provider and returns a new request.
     */
    @Override
    public GetPush2faCodeRequest get() {
        return provide(dispatchers.get(), useCase.get(), client.get(), factory.get(), extras.get());
    }
}
