/*
 * Supplies DisablePhonishRequest objects to a Dagger graph from five providers: coroutine
 * dispatchers, a RetryingOkHttpUseCase, a BackendReporter, the request's RequestFactory and a
 * MasterTokenTombstoneManager. The constructor only stores the providers, so nothing is resolved
 * while the graph is being wired. Each get resolves all five and passes them through newInstance
 * to the DisablePhonishRequest constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class DisablePhonishRequestProvider implements Factory<DisablePhonishRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<RetryingOkHttpUseCase> useCase;
    private final Provider<BackendReporter> networkContext;
    private final Provider<DisablePhonishRequest.RequestFactory> requestFactory;
    private final Provider<MasterTokenTombstoneManager> responseParser;

    /**
     * Only stores the providers; calling get on them here instead would force their dependencies
     * to exist as soon as this factory is built.
     */
    public DisablePhonishRequestProvider(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<DisablePhonishRequest.RequestFactory> requestFactory, Provider<MasterTokenTombstoneManager> responseParser) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.requestFactory = requestFactory;
        this.responseParser = responseParser;
    }

    public static DisablePhonishRequestProvider create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<DisablePhonishRequest.RequestFactory> requestFactory, Provider<MasterTokenTombstoneManager> responseParser) {
        return new DisablePhonishRequestProvider(dispatcher, useCase, networkContext, requestFactory, responseParser);
    }

    /**
     * Arguments are passed positionally, so their order has to follow the DisablePhonishRequest
     * constructor parameters exactly.
     */
    public static DisablePhonishRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, DisablePhonishRequest.RequestFactory requestFactory, MasterTokenTombstoneManager responseParser) {
        return new DisablePhonishRequest(dispatcher, useCase, networkContext, requestFactory, responseParser);
    }

    @Override
    public DisablePhonishRequest get() {
        // Java evaluates arguments left to right, so dispatcher is resolved first and
        // responseParser last, and a new request is built per call.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.requestFactory.get(), this.responseParser.get());
    }
}
