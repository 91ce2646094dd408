package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider for GetBadgesSpecificationRequest. It has the same shape as ExperimentsRequestProvider,
 * with this request's own transformer and factory.
 */
public final class GetBadgesSpecificationRequestProvider implements AuthToken<GetBadgesSpecificationRequest> {
    private final BrickProvider<CoroutineDispatchers> dispatcher;
    private final BrickProvider<RetryingOkHttpUseCase> useCase;
    private final BrickProvider<BackendReporter> networkContext;
    /**
     * Nested in GetBadgesSpecificationRequest and supplied by
     * GetBadgesSpecificationResponseTransformerFactory.
     */
    private final BrickProvider<GetBadgesSpecificationRequest.ResponseTransformer> responseTransformer;
    private final BrickProvider<GetBadgesSpecificationRequest.RequestFactory> requestFactory;

    public GetBadgesSpecificationRequestProvider(BrickProvider<CoroutineDispatchers> dispatcher, BrickProvider<RetryingOkHttpUseCase> useCase, BrickProvider<BackendReporter> networkContext, BrickProvider<GetBadgesSpecificationRequest.ResponseTransformer> responseTransformer, BrickProvider<GetBadgesSpecificationRequest.RequestFactory> requestFactory) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.responseTransformer = responseTransformer;
        this.requestFactory = requestFactory;
    }

    public static GetBadgesSpecificationRequestProvider create(BrickProvider<CoroutineDispatchers> dispatcher, BrickProvider<RetryingOkHttpUseCase> useCase, BrickProvider<BackendReporter> networkContext, BrickProvider<GetBadgesSpecificationRequest.ResponseTransformer> responseTransformer, BrickProvider<GetBadgesSpecificationRequest.RequestFactory> requestFactory) {
        return new GetBadgesSpecificationRequestProvider(dispatcher, useCase, networkContext, responseTransformer, requestFactory);
    }

    /**
     * Builds the request from values that are already resolved; argument order matches the
     * GetBadgesSpecificationRequest constructor.
     */
    public static GetBadgesSpecificationRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, GetBadgesSpecificationRequest.ResponseTransformer responseTransformer, GetBadgesSpecificationRequest.RequestFactory requestFactory) {
        return new GetBadgesSpecificationRequest(dispatcher, useCase, networkContext, responseTransformer, requestFactory);
    }

    @Override
    public GetBadgesSpecificationRequest get() {
        // Every call creates a new GetBadgesSpecificationRequest and asks all five providers
        // again, in field order.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.responseTransformer.get(), this.requestFactory.get());
    }
}
