package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies GetMasterTokenByDeviceCodeRequest. requestParamsProvider holds the ResponseTransformer,
 * requestExtrasProvider the ResultTransformer, and networkProvider the
 * MasterTokenTombstoneManager. Go by these types when rewiring, not the field names.
 */
public final class GetMasterTokenByDeviceCodeRequestProvider implements do1<GetMasterTokenByDeviceCodeRequest> {
    private final KQ3<CoroutineDispatchers> coroutineProvider;
    private final KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider;
    private final KQ3<BackendReporter> requestDataProvider;
    private final KQ3<GetMasterTokenByDeviceCodeRequest.ResponseTransformer> requestParamsProvider;
    private final KQ3<GetMasterTokenByDeviceCodeRequest.ResultTransformer> requestExtrasProvider;
    private final KQ3<GetMasterTokenByDeviceCodeRequest.RequestFactory> requestFactoryProvider;
    private final KQ3<MasterTokenTombstoneManager> networkProvider;

    public GetMasterTokenByDeviceCodeRequestProvider(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider, KQ3<BackendReporter> requestDataProvider, KQ3<GetMasterTokenByDeviceCodeRequest.ResponseTransformer> requestParamsProvider, KQ3<GetMasterTokenByDeviceCodeRequest.ResultTransformer> requestExtrasProvider, KQ3<GetMasterTokenByDeviceCodeRequest.RequestFactory> requestFactoryProvider, KQ3<MasterTokenTombstoneManager> networkProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestExtrasProvider = requestExtrasProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.networkProvider = networkProvider;
    }

    public static GetMasterTokenByDeviceCodeRequestProvider create(KQ3<CoroutineDispatchers> coroutineProvider, KQ3<RetryingOkHttpUseCase> retryingUseCaseProvider, KQ3<BackendReporter> requestDataProvider, KQ3<GetMasterTokenByDeviceCodeRequest.ResponseTransformer> requestParamsProvider, KQ3<GetMasterTokenByDeviceCodeRequest.ResultTransformer> requestExtrasProvider, KQ3<GetMasterTokenByDeviceCodeRequest.RequestFactory> requestFactoryProvider, KQ3<MasterTokenTombstoneManager> networkProvider) {
        return new GetMasterTokenByDeviceCodeRequestProvider(coroutineProvider, retryingUseCaseProvider, requestDataProvider, requestParamsProvider, requestExtrasProvider, requestFactoryProvider, networkProvider);
    }

    /**
     * The seven arguments must keep the request constructor's order: dispatchers, retrying use
     * case, reporter, response transformer, result transformer, request factory, tombstone
     * manager.
     */
    public static GetMasterTokenByDeviceCodeRequest newInstance(CoroutineDispatchers coroutines, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestData, GetMasterTokenByDeviceCodeRequest.ResponseTransformer requestParams, GetMasterTokenByDeviceCodeRequest.ResultTransformer requestExtras, GetMasterTokenByDeviceCodeRequest.RequestFactory requestFactory, MasterTokenTombstoneManager network) {
        return new GetMasterTokenByDeviceCodeRequest(coroutines, retryingUseCase, requestData, requestParams, requestExtras, requestFactory, network);
    }

    @Override
    public GetMasterTokenByDeviceCodeRequest get() {
        // Every handle is read exactly once per call, left to right in constructor order, and a
        // new request is built each time.
        return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), requestDataProvider.get(), requestParamsProvider.get(), requestExtrasProvider.get(), requestFactoryProvider.get(), networkProvider.get());
    }
}
