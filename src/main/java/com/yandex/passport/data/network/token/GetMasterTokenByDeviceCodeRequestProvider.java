/*
 * Builds GetMasterTokenByDeviceCodeRequest objects from seven providers: coroutine dispatchers, a
 * retrying OkHttp use case, a BackendReporter, a ResponseTransformer, a ResultTransformer, a
 * RequestFactory and a MasterTokenTombstoneManager. The two transformers are the no-argument kinds
 * that GetMasterTokenByDeviceCodeRequestParamsProvider and
 * GetMasterTokenByDeviceCodeRequestExtrasProvider create, and the RequestFactory the kind
 * GetMasterTokenByDeviceCodeRequestFactoryProvider creates. create only stores the providers; each
 * get() resolves all seven and passes them, in field order, through newInstance to the
 * constructor, producing a new request every time.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class GetMasterTokenByDeviceCodeRequestProvider implements Factory<GetMasterTokenByDeviceCodeRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;
    private final Provider<BackendReporter> requestDataProvider;
    /**
     * Supplies the ResponseTransformer, fourth argument; newInstance calls it requestParams.
     */
    private final Provider<GetMasterTokenByDeviceCodeRequest.ResponseTransformer> requestParamsProvider;
    /**
     * Supplies the ResultTransformer, fifth argument; newInstance calls it requestExtras.
     */
    private final Provider<GetMasterTokenByDeviceCodeRequest.ResultTransformer> requestExtrasProvider;
    private final Provider<GetMasterTokenByDeviceCodeRequest.RequestFactory> requestFactoryProvider;
    /**
     * Supplies the MasterTokenTombstoneManager, passed last; newInstance calls it network.
     */
    private final Provider<MasterTokenTombstoneManager> networkProvider;

    public GetMasterTokenByDeviceCodeRequestProvider(Provider<CoroutineDispatchers> coroutineProvider, Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, Provider<BackendReporter> requestDataProvider, Provider<GetMasterTokenByDeviceCodeRequest.ResponseTransformer> requestParamsProvider, Provider<GetMasterTokenByDeviceCodeRequest.ResultTransformer> requestExtrasProvider, Provider<GetMasterTokenByDeviceCodeRequest.RequestFactory> requestFactoryProvider, Provider<MasterTokenTombstoneManager> networkProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.requestDataProvider = requestDataProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestExtrasProvider = requestExtrasProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.networkProvider = networkProvider;
    }

    public static GetMasterTokenByDeviceCodeRequestProvider create(Provider<CoroutineDispatchers> coroutineProvider, Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, Provider<BackendReporter> requestDataProvider, Provider<GetMasterTokenByDeviceCodeRequest.ResponseTransformer> requestParamsProvider, Provider<GetMasterTokenByDeviceCodeRequest.ResultTransformer> requestExtrasProvider, Provider<GetMasterTokenByDeviceCodeRequest.RequestFactory> requestFactoryProvider, Provider<MasterTokenTombstoneManager> networkProvider) {
        return new GetMasterTokenByDeviceCodeRequestProvider(coroutineProvider, retryingUseCaseProvider, requestDataProvider, requestParamsProvider, requestExtrasProvider, requestFactoryProvider, networkProvider);
    }

    /**
     * Arguments go to the constructor unchanged and in the same order, so this also builds a
     * request from hand-made parts, such as transformers from the no-argument newInstance methods
     * of the params and extras providers.
     */
    public static GetMasterTokenByDeviceCodeRequest newInstance(CoroutineDispatchers coroutines, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestData, GetMasterTokenByDeviceCodeRequest.ResponseTransformer requestParams, GetMasterTokenByDeviceCodeRequest.ResultTransformer requestExtras, GetMasterTokenByDeviceCodeRequest.RequestFactory requestFactory, MasterTokenTombstoneManager network) {
        return new GetMasterTokenByDeviceCodeRequest(coroutines, retryingUseCase, requestData, requestParams, requestExtras, requestFactory, network);
    }

    @Override
    public GetMasterTokenByDeviceCodeRequest get() {
        // Lookups run left to right over all seven providers; if one throws, later providers are
        // not consulted and no request is built for this call.
        return newInstance(coroutineProvider.get(), retryingUseCaseProvider.get(), requestDataProvider.get(), requestParamsProvider.get(), requestExtrasProvider.get(), requestFactoryProvider.get(), networkProvider.get());
    }
}
