package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider for SmsCodeSendingRequest. It takes five dependencies, including this request's own
 * ResponseTransformer and RequestFactory.
 */
public final class SmsCodeSendingRequestProvider implements AuthToken<SmsCodeSendingRequest> {
    private final BrickProvider<CoroutineDispatchers> dispatcher;
    private final BrickProvider<RetryingOkHttpUseCase> useCase;
    private final BrickProvider<BackendReporter> networkContext;
    /**
     * Supplied by SmsCodeSendingResponseTransformerFactory.
     */
    private final BrickProvider<SmsCodeSendingRequest.ResponseTransformer> responseTransformer;
    private final BrickProvider<SmsCodeSendingRequest.RequestFactory> requestFactory;

    public SmsCodeSendingRequestProvider(BrickProvider<CoroutineDispatchers> dispatcher, BrickProvider<RetryingOkHttpUseCase> useCase, BrickProvider<BackendReporter> networkContext, BrickProvider<SmsCodeSendingRequest.ResponseTransformer> responseTransformer, BrickProvider<SmsCodeSendingRequest.RequestFactory> requestFactory) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.responseTransformer = responseTransformer;
        this.requestFactory = requestFactory;
    }

    public static SmsCodeSendingRequestProvider create(BrickProvider<CoroutineDispatchers> dispatcher, BrickProvider<RetryingOkHttpUseCase> useCase, BrickProvider<BackendReporter> networkContext, BrickProvider<SmsCodeSendingRequest.ResponseTransformer> responseTransformer, BrickProvider<SmsCodeSendingRequest.RequestFactory> requestFactory) {
        return new SmsCodeSendingRequestProvider(dispatcher, useCase, networkContext, responseTransformer, requestFactory);
    }

    /**
     * Builds the request from values that are already resolved, matching the SmsCodeSendingRequest
     * constructor's parameter order.
     */
    public static SmsCodeSendingRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, SmsCodeSendingRequest.ResponseTransformer responseTransformer, SmsCodeSendingRequest.RequestFactory requestFactory) {
        return new SmsCodeSendingRequest(dispatcher, useCase, networkContext, responseTransformer, requestFactory);
    }

    @Override
    public SmsCodeSendingRequest get() {
        // A new SmsCodeSendingRequest per call. All five providers are resolved again each time,
        // left to right.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.responseTransformer.get(), this.requestFactory.get());
    }
}
