/*
 * Supplies ExperimentsRequest objects to a Dagger graph. It holds providers for the coroutine
 * dispatchers, a RetryingOkHttpUseCase, a BackendReporter, the request's ResponseTransformer and
 * its RequestFactory, and resolves none of them until get is called. get then pulls one value from
 * each provider and passes them through newInstance to the ExperimentsRequest constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class ExperimentsRequestProvider implements Factory<ExperimentsRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<RetryingOkHttpUseCase> useCase;
    private final Provider<BackendReporter> networkContext;
    /**
     * ExperimentsResponseTransformerFactory in this package also produces this type, each time
     * through a no-argument constructor.
     */
    private final Provider<ExperimentsRequest.ResponseTransformer> responseTransformer;
    private final Provider<ExperimentsRequest.RequestFactory> requestFactory;

    public ExperimentsRequestProvider(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<ExperimentsRequest.ResponseTransformer> responseTransformer, Provider<ExperimentsRequest.RequestFactory> requestFactory) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.responseTransformer = responseTransformer;
        this.requestFactory = requestFactory;
    }

    public static ExperimentsRequestProvider create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<ExperimentsRequest.ResponseTransformer> responseTransformer, Provider<ExperimentsRequest.RequestFactory> requestFactory) {
        return new ExperimentsRequestProvider(dispatcher, useCase, networkContext, responseTransformer, requestFactory);
    }

    /**
     * The parameter order, with the response transformer ahead of the request factory, mirrors the
     * ExperimentsRequest constructor, since values are passed positionally.
     */
    public static ExperimentsRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, ExperimentsRequest.ResponseTransformer responseTransformer, ExperimentsRequest.RequestFactory requestFactory) {
        return new ExperimentsRequest(dispatcher, useCase, networkContext, responseTransformer, requestFactory);
    }

    @Override
    public ExperimentsRequest get() {
        // Resolves the providers left to right and builds a new ExperimentsRequest per call.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.responseTransformer.get(), this.requestFactory.get());
    }
}
