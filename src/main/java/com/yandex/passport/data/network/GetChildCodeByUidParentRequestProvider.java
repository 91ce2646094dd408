/*
 * Builds GetChildCodeByUidParentRequest objects for Dagger from four providers: coroutine
 * dispatchers, a retrying OkHttp use case, a BackendReporter and the request's own RequestFactory,
 * which comes from its own provider rather than being made here. create only stores the providers;
 * get() resolves all four on each call and routes them through newInstance to the constructor, so
 * no request object is reused. newInstance also builds a request from ready objects without any
 * Provider.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class GetChildCodeByUidParentRequestProvider implements Factory<GetChildCodeByUidParentRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;
    /**
     * Yields the BackendReporter, which newInstance names requestData and passes as the third
     * constructor argument.
     */
    private final Provider<BackendReporter> requestDataProvider;
    private final Provider<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider;

    public GetChildCodeByUidParentRequestProvider(Provider<CoroutineDispatchers> coroutineProvider, Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, Provider<BackendReporter> requestDataProvider, Provider<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static GetChildCodeByUidParentRequestProvider create(Provider<CoroutineDispatchers> coroutineProvider, Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, Provider<BackendReporter> requestDataProvider, Provider<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider) {
        return new GetChildCodeByUidParentRequestProvider(coroutineProvider, retryingUseCaseProvider, requestDataProvider, requestFactoryProvider);
    }

    public static GetChildCodeByUidParentRequest newInstance(CoroutineDispatchers coroutines, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestData, GetChildCodeByUidParentRequest.RequestFactory requestFactory) {
        return new GetChildCodeByUidParentRequest(coroutines, retryingUseCase, requestData, requestFactory);
    }

    @Override
    public GetChildCodeByUidParentRequest get() {
        // Argument positions must track newInstance's parameters; the providers are queried left
        // to right, dispatchers first.
        return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), requestDataProvider.get(), requestFactoryProvider.get());
    }
}
