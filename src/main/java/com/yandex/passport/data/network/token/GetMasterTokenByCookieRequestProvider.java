package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies GetMasterTokenByCookieRequest. requestParamsProvider holds the ResponseTransformer,
 * requestExtrasProvider the ResultTransformer, and networkProvider the
 * MasterTokenTombstoneManager. Go by these types, not the field names.
 */
public final class GetMasterTokenByCookieRequestProvider implements do1<GetMasterTokenByCookieRequest> {
    private final KQ3<CoroutineDispatchers> coroutineProvider;
    private final KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider;
    private final KQ3<BackendReporter> requestDataProvider;
    private final KQ3<GetMasterTokenByCookieRequest.ResponseTransformer> requestParamsProvider;
    private final KQ3<GetMasterTokenByCookieRequest.ResultTransformer> requestExtrasProvider;
    private final KQ3<GetMasterTokenByCookieRequest.RequestFactory> requestFactoryProvider;
    private final KQ3<MasterTokenTombstoneManager> networkProvider;

    public GetMasterTokenByCookieRequestProvider(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider, KQ3<BackendReporter> requestDataProvider, KQ3<GetMasterTokenByCookieRequest.ResponseTransformer> requestParamsProvider, KQ3<GetMasterTokenByCookieRequest.ResultTransformer> requestExtrasProvider, KQ3<GetMasterTokenByCookieRequest.RequestFactory> requestFactoryProvider, KQ3<MasterTokenTombstoneManager> networkProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestExtrasProvider = requestExtrasProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.networkProvider = networkProvider;
    }

    public static GetMasterTokenByCookieRequestProvider create(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider, KQ3<BackendReporter> requestDataProvider, KQ3<GetMasterTokenByCookieRequest.ResponseTransformer> requestParamsProvider, KQ3<GetMasterTokenByCookieRequest.ResultTransformer> requestExtrasProvider, KQ3<GetMasterTokenByCookieRequest.RequestFactory> requestFactoryProvider, KQ3<MasterTokenTombstoneManager> networkProvider) {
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
