/*
 * Supplies GetChallengeRequest objects to a Dagger graph from four providers: coroutine
 * dispatchers, a RetryingOkHttpUseCase, a BackendReporter and the request's RequestFactory. Its
 * constructor takes no response transformer. The constructor stores the providers, and get
 * resolves all four and builds the request through newInstance.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class GetChallengeRequestProvider implements Factory<GetChallengeRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<RetryingOkHttpUseCase> useCase;
    private final Provider<BackendReporter> networkContext;
    private final Provider<GetChallengeRequest.RequestFactory> requestFactory;

    /**
     * Only the providers are stored, so none of the four dependencies is created when this factory
     * is.
     */
    public GetChallengeRequestProvider(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<GetChallengeRequest.RequestFactory> requestFactory) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.requestFactory = requestFactory;
    }

    public static GetChallengeRequestProvider create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<GetChallengeRequest.RequestFactory> requestFactory) {
        return new GetChallengeRequestProvider(dispatcher, useCase, networkContext, requestFactory);
    }

    /**
     * Parameters are forwarded positionally to the GetChallengeRequest constructor and must stay
     * in its order.
     */
    public static GetChallengeRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, GetChallengeRequest.RequestFactory requestFactory) {
        return new GetChallengeRequest(dispatcher, useCase, networkContext, requestFactory);
    }

    @Override
    public GetChallengeRequest get() {
        // Resolves dispatcher, useCase, networkContext and requestFactory in that order and
        // returns a new GetChallengeRequest on each call.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.requestFactory.get());
    }
}
