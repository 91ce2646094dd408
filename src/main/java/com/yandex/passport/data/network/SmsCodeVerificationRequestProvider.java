package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import dagger.internal.Factory;

/**
 * Field names do not match the types they hold. requestDataProvider yields the BackendReporter and
 * requestParamsProvider yields the ResponseTransformer. Go by the type arguments when rewiring.
 */
public final class SmsCodeVerificationRequestProvider implements Factory<SmsCodeVerificationRequest> {
    private final Factory<CoroutineDispatchers> coroutineProvider;
    private final Factory<RetryingOkHttpUseCase> retryingUseCaseProvider;
    private final Factory<BackendReporter> requestDataProvider;
    private final Factory<SmsCodeVerificationRequest.ResponseTransformer> requestParamsProvider;
    private final Factory<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider;

    public SmsCodeVerificationRequestProvider(Factory<CoroutineDispatchers> coroutineProvider, Factory<RetryingOkHttpUseCase> retryingUseCaseProvider, Factory<BackendReporter> requestDataProvider, Factory<SmsCodeVerificationRequest.ResponseTransformer> requestParamsProvider, Factory<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static SmsCodeVerificationRequestProvider create(Factory<CoroutineDispatchers> coroutineProvider, Factory<RetryingOkHttpUseCase> retryingUseCaseProvider, Factory<BackendReporter> requestDataProvider, Factory<SmsCodeVerificationRequest.ResponseTransformer> requestParamsProvider, Factory<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider) {
        return new SmsCodeVerificationRequestProvider(coroutineProvider, retryingUseCaseProvider, requestDataProvider, requestParamsProvider, requestFactoryProvider);
    }

    /**
     * Argument order must stay in step with the SmsCodeVerificationRequest constructor. A new
     * request is built on each call.
     */
    public static SmsCodeVerificationRequest newInstance(CoroutineDispatchers coroutines, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestData, SmsCodeVerificationRequest.ResponseTransformer requestParams, SmsCodeVerificationRequest.RequestFactory requestFactory) {
        return new SmsCodeVerificationRequest(coroutines, retryingUseCase, requestData, requestParams, requestFactory);
    }

    @Override
    public SmsCodeVerificationRequest get() {
        // Each of the five handles is read exactly once per call, left to right in constructor
        // order.
        return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), requestDataProvider.get(), requestParamsProvider.get(), requestFactoryProvider.get());
    }
}
