package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies GetMasterTokenByCodeRequest. requestParamsProvider holds the ResponseTransformer,
 * requestExtrasProvider the ResultTransformer, and networkProvider the
 * MasterTokenTombstoneManager. Go by these types, not the names.
 */
public final class GetMasterTokenByCodeRequestProvider implements do1<GetMasterTokenByCodeRequest> {
    private final KQ3<CoroutineDispatchers> coroutineProvider;
    private final KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider;
    private final KQ3<BackendReporter> requestDataProvider;
    private final KQ3<GetMasterTokenByCodeRequest.ResponseTransformer> requestParamsProvider;
    private final KQ3<GetMasterTokenByCodeRequest.ResultTransformer> requestExtrasProvider;
    private final KQ3<GetMasterTokenByCodeRequest.RequestFactory> requestFactoryProvider;
    private final KQ3<MasterTokenTombstoneManager> networkProvider;

    public GetMasterTokenByCodeRequestProvider(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider, KQ3<BackendReporter> requestDataProvider, KQ3<GetMasterTokenByCodeRequest.ResponseTransformer> requestParamsProvider, KQ3<GetMasterTokenByCodeRequest.ResultTransformer> requestExtrasProvider, KQ3<GetMasterTokenByCodeRequest.RequestFactory> requestFactoryProvider, KQ3<MasterTokenTombstoneManager> networkProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestExtrasProvider = requestExtrasProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.networkProvider = networkProvider;
    }

    public static GetMasterTokenByCodeRequestProvider create(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider, KQ3<BackendReporter> requestDataProvider, KQ3<GetMasterTokenByCodeRequest.ResponseTransformer> requestParamsProvider, KQ3<GetMasterTokenByCodeRequest.ResultTransformer> requestExtrasProvider, KQ3<GetMasterTokenByCodeRequest.RequestFactory> requestFactoryProvider, KQ3<MasterTokenTombstoneManager> networkProvider) {
        return new GetMasterTokenByCodeRequestProvider(coroutineProvider, retryingUseCaseProvider, requestDataProvider, requestParamsProvider, requestExtrasProvider, requestFactoryProvider, networkProvider);
    }

    /**
     * The seven arguments must keep the request constructor's order: dispatchers, retrying use
     * case, reporter, response transformer, result transformer, request factory, tombstone
     * manager.
     */
    public static GetMasterTokenByCodeRequest newInstance(CoroutineDispatchers coroutines, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestData, GetMasterTokenByCodeRequest.ResponseTransformer requestParams, GetMasterTokenByCodeRequest.ResultTransformer requestExtras, GetMasterTokenByCodeRequest.RequestFactory requestFactory, MasterTokenTombstoneManager network) {
        return new GetMasterTokenByCodeRequest(coroutines, retryingUseCase, requestData, requestParams, requestExtras, requestFactory, network);
    }

    @Override
    public GetMasterTokenByCodeRequest get() {
        // Every handle is read once per call, in constructor order, and a new request is built
        // each time.
        return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), requestDataProvider.get(), requestParamsProvider.get(), requestExtrasProvider.get(), requestFactoryProvider.get(), networkProvider.get());
    }
}
