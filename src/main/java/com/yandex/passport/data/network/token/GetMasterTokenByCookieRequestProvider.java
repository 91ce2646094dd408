package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import dagger.internal.Factory;

/**
 * Supplies GetMasterTokenByCookieRequest. requestParamsProvider holds the ResponseTransformer,
 * requestExtrasProvider the ResultTransformer, and networkProvider the
 * MasterTokenTombstoneManager. Go by these types, not the field names.
 */
public final class GetMasterTokenByCookieRequestProvider implements Factory<GetMasterTokenByCookieRequest> {
    private final Factory<CoroutineDispatchers> coroutineProvider;
    private final Factory<RetryingOkHttpUseCase> retryingUseCaseProvider;
    private final Factory<BackendReporter> requestDataProvider;
    private final Factory<GetMasterTokenByCookieRequest.ResponseTransformer> requestParamsProvider;
    private final Factory<GetMasterTokenByCookieRequest.ResultTransformer> requestExtrasProvider;
    private final Factory<GetMasterTokenByCookieRequest.RequestFactory> requestFactoryProvider;
    private final Factory<MasterTokenTombstoneManager> networkProvider;

    public GetMasterTokenByCookieRequestProvider(Factory<CoroutineDispatchers> coroutineProvider, Factory<RetryingOkHttpUseCase> retryingUseCaseProvider, Factory<BackendReporter> requestDataProvider, Factory<GetMasterTokenByCookieRequest.ResponseTransformer> requestParamsProvider, Factory<GetMasterTokenByCookieRequest.ResultTransformer> requestExtrasProvider, Factory<GetMasterTokenByCookieRequest.RequestFactory> requestFactoryProvider, Factory<MasterTokenTombstoneManager> networkProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestExtrasProvider = requestExtrasProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.networkProvider = networkProvider;
    }

    public static GetMasterTokenByCookieRequestProvider create(Factory<CoroutineDispatchers> coroutineProvider, Factory<RetryingOkHttpUseCase> retryingUseCaseProvider, Factory<BackendReporter> requestDataProvider, Factory<GetMasterTokenByCookieRequest.ResponseTransformer> requestParamsProvider, Factory<GetMasterTokenByCookieRequest.ResultTransformer> requestExtrasProvider, Factory<GetMasterTokenByCookieRequest.RequestFactory> requestFactoryProvider, Factory<MasterTokenTombstoneManager> networkProvider) {
        return new GetMasterTokenByCookieRequestProvider(coroutineProvider, retryingUseCaseProvider, requestDataProvider, requestParamsProvider, requestExtrasProvider, requestFactoryProvider, networkProvider);
    }

    /**
     * The seven arguments must follow the request constructor's order: dispatchers, retrying use
     * case, reporter, response transformer, result transformer, request factory, tombstone
     * manager.
     */
    public static GetMasterTokenByCookieRequest newInstance(CoroutineDispatchers coroutines, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestData, GetMasterTokenByCookieRequest.ResponseTransformer requestParams, GetMasterTokenByCookieRequest.ResultTransformer requestExtras, GetMasterTokenByCookieRequest.RequestFactory requestFactory, MasterTokenTombstoneManager network) {
        return new GetMasterTokenByCookieRequest(coroutines, retryingUseCase, requestData, requestParams, requestExtras, requestFactory, network);
    }

    @Override
    public GetMasterTokenByCookieRequest get() {
        // Every handle is read once per call, in constructor order, so a new request is built each
        // time.
        return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), requestDataProvider.get(), requestParamsProvider.get(), requestExtrasProvider.get(), requestFactoryProvider.get(), networkProvider.get());
    }
}
