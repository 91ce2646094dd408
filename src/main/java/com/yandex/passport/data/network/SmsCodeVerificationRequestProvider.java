package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Field names do not match the types they hold. requestDataProvider yields the BackendReporter and
 * requestParamsProvider yields the ResponseTransformer. Go by the type arguments when rewiring.
 */
public final class SmsCodeVerificationRequestProvider implements do1<SmsCodeVerificationRequest> {
    private final KQ3<CoroutineDispatchers> coroutineProvider;
    private final KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider;
    private final KQ3<BackendReporter> requestDataProvider;
    private final KQ3<SmsCodeVerificationRequest.ResponseTransformer> requestParamsProvider;
    private final KQ3<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider;

    public SmsCodeVerificationRequestProvider(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider, KQ3<BackendReporter> requestDataProvider, KQ3<SmsCodeVerificationRequest.ResponseTransformer> requestParamsProvider, KQ3<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static SmsCodeVerificationRequestProvider create(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider, KQ3<BackendReporter> requestDataProvider, KQ3<SmsCodeVerificationRequest.ResponseTransformer> requestParamsProvider, KQ3<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider) {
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
