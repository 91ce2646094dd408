/*
 * Creates SmsCodeVerificationRequest objects from five providers: coroutine dispatchers, a
 * retrying OkHttp use case, a BackendReporter, a ResponseTransformer and a RequestFactory, the
 * last being the kind SmsCodeVerificationRequestFactoryProvider makes from a RequesterFactory and
 * a CommonBackendQuery. create only stores the providers; each get() resolves all five and builds
 * a new request through newInstance, so no request is shared between callers.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class SmsCodeVerificationRequestProvider implements Factory<SmsCodeVerificationRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;
    private final Provider<BackendReporter> requestDataProvider;
    /**
     * Supplies the ResponseTransformer, called requestParams in newInstance; it is passed fourth,
     * between the BackendReporter and the RequestFactory.
     */
    private final Provider<SmsCodeVerificationRequest.ResponseTransformer> requestParamsProvider;
    private final Provider<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider;

    public SmsCodeVerificationRequestProvider(Provider<CoroutineDispatchers> coroutineProvider, Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, Provider<BackendReporter> requestDataProvider, Provider<SmsCodeVerificationRequest.ResponseTransformer> requestParamsProvider, Provider<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static SmsCodeVerificationRequestProvider create(Provider<CoroutineDispatchers> coroutineProvider, Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, Provider<BackendReporter> requestDataProvider, Provider<SmsCodeVerificationRequest.ResponseTransformer> requestParamsProvider, Provider<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider) {
        return new SmsCodeVerificationRequestProvider(coroutineProvider, retryingUseCaseProvider, requestDataProvider, requestParamsProvider, requestFactoryProvider);
    }

    /**
     * Passes its arguments straight to the constructor in the same order, so it can also build a
     * request from objects made without Dagger.
     */
    public static SmsCodeVerificationRequest newInstance(CoroutineDispatchers coroutines, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestData, SmsCodeVerificationRequest.ResponseTransformer requestParams, SmsCodeVerificationRequest.RequestFactory requestFactory) {
        return new SmsCodeVerificationRequest(coroutines, retryingUseCase, requestData, requestParams, requestFactory);
    }

    @Override
    public SmsCodeVerificationRequest get() {
        // The five provider lookups run left to right; one that throws stops the rest and no
        // request is made.
        return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), requestDataProvider.get(), requestParamsProvider.get(), requestFactoryProvider.get());
    }
}
