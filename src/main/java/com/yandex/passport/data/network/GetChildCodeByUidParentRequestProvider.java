package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies GetChildCodeByUidParentRequest. Unlike the SMS request, this one takes no response
 * transformer. requestDataProvider holds the BackendReporter.
 */
public final class GetChildCodeByUidParentRequestProvider implements do1<GetChildCodeByUidParentRequest> {
    private final KQ3<CoroutineDispatchers> coroutineProvider;
    private final KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider;
    private final KQ3<BackendReporter> requestDataProvider;
    private final KQ3<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider;

    public GetChildCodeByUidParentRequestProvider(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider, KQ3<BackendReporter> requestDataProvider, KQ3<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static GetChildCodeByUidParentRequestProvider create(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider, KQ3<BackendReporter> requestDataProvider, KQ3<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider) {
        return new GetChildCodeByUidParentRequestProvider(coroutineProvider, retryingUseCaseProvider, requestDataProvider, requestFactoryProvider);
    }

    /**
     * Always constructs a new request. The argument order mirrors the request constructor.
     */
    public static GetChildCodeByUidParentRequest newInstance(CoroutineDispatchers coroutines, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestData, GetChildCodeByUidParentRequest.RequestFactory requestFactory) {
        return new GetChildCodeByUidParentRequest(coroutines, retryingUseCase, requestData, requestFactory);
    }

    @Override
    public GetChildCodeByUidParentRequest get() {
        // All four handles are read on every call, so this provider never reuses a request itself.
        return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), requestDataProvider.get(), requestFactoryProvider.get());
    }
}
