/*
 * Supplies SmsCodeSendingRequest objects to a Dagger graph. It keeps providers for coroutine
 * dispatchers, a RetryingOkHttpUseCase, a BackendReporter, the request's ResponseTransformer and
 * its RequestFactory, and resolves none until get runs. get then passes one value from each
 * through newInstance to the SmsCodeSendingRequest constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class SmsCodeSendingRequestProvider implements Factory<SmsCodeSendingRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<RetryingOkHttpUseCase> useCase;
    private final Provider<BackendReporter> networkContext;
    /**
     * SmsCodeSendingResponseTransformerFactory in this package creates this type with a
     * no-argument constructor.
     */
    private final Provider<SmsCodeSendingRequest.ResponseTransformer> responseTransformer;
    private final Provider<SmsCodeSendingRequest.RequestFactory> requestFactory;

    /**
     * Stores providers only, so creating this factory does not create any of its five
     * dependencies.
     */
    public SmsCodeSendingRequestProvider(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<SmsCodeSendingRequest.ResponseTransformer> responseTransformer, Provider<SmsCodeSendingRequest.RequestFactory> requestFactory) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.responseTransformer = responseTransformer;
        this.requestFactory = requestFactory;
    }

    public static SmsCodeSendingRequestProvider create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<SmsCodeSendingRequest.ResponseTransformer> responseTransformer, Provider<SmsCodeSendingRequest.RequestFactory> requestFactory) {
        return new SmsCodeSendingRequestProvider(dispatcher, useCase, networkContext, responseTransformer, requestFactory);
    }

    /**
     * Values reach the SmsCodeSendingRequest constructor positionally, so the
     * transformer-before-factory order here has to match it.
     */
    public static SmsCodeSendingRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, SmsCodeSendingRequest.ResponseTransformer responseTransformer, SmsCodeSendingRequest.RequestFactory requestFactory) {
        return new SmsCodeSendingRequest(dispatcher, useCase, networkContext, responseTransformer, requestFactory);
    }

    @Override
    public SmsCodeSendingRequest get() {
        // Resolves the providers left to right and constructs a new SmsCodeSendingRequest on every
        // call.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.responseTransformer.get(), this.requestFactory.get());
    }
}
