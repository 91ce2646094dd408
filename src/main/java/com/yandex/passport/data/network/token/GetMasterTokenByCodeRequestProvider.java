package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import dagger.internal.Factory;

/**
 * Supplies GetMasterTokenByCodeRequest. requestParamsProvider holds the ResponseTransformer,
 * requestExtrasProvider the ResultTransformer, and networkProvider the
 * MasterTokenTombstoneManager. Go by these types, not the names.
 */
public final class GetMasterTokenByCodeRequestProvider implements Factory<GetMasterTokenByCodeRequest> {
    private final Factory<CoroutineDispatchers> coroutineProvider;
    private final Factory<RetryingOkHttpUseCase> retryingUseCaseProvider;
    private final Factory<BackendReporter> requestDataProvider;
    private final Factory<GetMasterTokenByCodeRequest.ResponseTransformer> requestParamsProvider;
    private final Factory<GetMasterTokenByCodeRequest.ResultTransformer> requestExtrasProvider;
    private final Factory<GetMasterTokenByCodeRequest.RequestFactory> requestFactoryProvider;
    private final Factory<MasterTokenTombstoneManager> networkProvider;

    public GetMasterTokenByCodeRequestProvider(Factory<CoroutineDispatchers> coroutineProvider, Factory<RetryingOkHttpUseCase> retryingUseCaseProvider, Factory<BackendReporter> requestDataProvider, Factory<GetMasterTokenByCodeRequest.ResponseTransformer> requestParamsProvider, Factory<GetMasterTokenByCodeRequest.ResultTransformer> requestExtrasProvider, Factory<GetMasterTokenByCodeRequest.RequestFactory> requestFactoryProvider, Factory<MasterTokenTombstoneManager> networkProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestExtrasProvider = requestExtrasProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.networkProvider = networkProvider;
    }

    public static GetMasterTokenByCodeRequestProvider create(Factory<CoroutineDispatchers> coroutineProvider, Factory<RetryingOkHttpUseCase> retryingUseCaseProvider, Factory<BackendReporter> requestDataProvider, Factory<GetMasterTokenByCodeRequest.ResponseTransformer> requestParamsProvider, Factory<GetMasterTokenByCodeRequest.ResultTransformer> requestExtrasProvider, Factory<GetMasterTokenByCodeRequest.RequestFactory> requestFactoryProvider, Factory<MasterTokenTombstoneManager> networkProvider) {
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
