/*
 * Supplies GetBadgesSpecificationRequest objects to a Dagger graph. The five stored providers
 * cover coroutine dispatchers, a RetryingOkHttpUseCase, a BackendReporter, the request's
 * ResponseTransformer and its RequestFactory. Nothing is resolved in the constructor. get asks
 * each provider for a value and passes the five values through newInstance into the
 * GetBadgesSpecificationRequest constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class GetBadgesSpecificationRequestProvider implements Factory<GetBadgesSpecificationRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<RetryingOkHttpUseCase> useCase;
    private final Provider<BackendReporter> networkContext;
    /**
     * GetBadgesSpecificationResponseTransformerFactory in this package builds this type with a
     * no-argument constructor.
     */
    private final Provider<GetBadgesSpecificationRequest.ResponseTransformer> responseTransformer;
    private final Provider<GetBadgesSpecificationRequest.RequestFactory> requestFactory;

    /**
     * Storing providers rather than values defers every dependency until get runs.
     */
    public GetBadgesSpecificationRequestProvider(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<GetBadgesSpecificationRequest.ResponseTransformer> responseTransformer, Provider<GetBadgesSpecificationRequest.RequestFactory> requestFactory) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.responseTransformer = responseTransformer;
        this.requestFactory = requestFactory;
    }

    public static GetBadgesSpecificationRequestProvider create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<GetBadgesSpecificationRequest.ResponseTransformer> responseTransformer, Provider<GetBadgesSpecificationRequest.RequestFactory> requestFactory) {
        return new GetBadgesSpecificationRequestProvider(dispatcher, useCase, networkContext, responseTransformer, requestFactory);
    }

    /**
     * Arguments go positionally to the GetBadgesSpecificationRequest constructor, so this
     * parameter order must track it.
     */
    public static GetBadgesSpecificationRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, GetBadgesSpecificationRequest.ResponseTransformer responseTransformer, GetBadgesSpecificationRequest.RequestFactory requestFactory) {
        return new GetBadgesSpecificationRequest(dispatcher, useCase, networkContext, responseTransformer, requestFactory);
    }

    @Override
    public GetBadgesSpecificationRequest get() {
        // Resolution order is dispatcher, useCase, networkContext, responseTransformer,
        // requestFactory, and a new request is returned on each call.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.responseTransformer.get(), this.requestFactory.get());
    }
}
