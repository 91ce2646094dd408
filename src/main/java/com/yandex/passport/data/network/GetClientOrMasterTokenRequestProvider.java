package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.BrickProvider;
import unnamed.AuthToken;

/**
 * Assembles a GetClientOrMasterTokenByMasterTokenRequest from seven providers. Every get()
 * resolves all of them again and constructs a new request.
 */
public final class GetClientOrMasterTokenRequestProvider implements AuthToken<GetClientOrMasterTokenByMasterTokenRequest> {

    private final BrickProvider<CoroutineDispatchers> coroutineProvider;

    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider;

    private final BrickProvider<BackendReporter> coreProvider;

    private final BrickProvider<GetClientOrMasterTokenByMasterTokenRequest.Builder> requestBuilderProvider;

    private final BrickProvider<GetClientOrMasterTokenByMasterTokenRequest.RequestParams> requestParamsProvider;

    private final BrickProvider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider;

    /**
     * Supplies the MasterTokenTombstoneManager, which is passed last to the request constructor.
     * coreProvider supplies the BackendReporter.
     */
    private final BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider;

    /**
     * Only stores the providers. No dependency is resolved before the first get().
     */
    public GetClientOrMasterTokenRequestProvider(final BrickProvider<CoroutineDispatchers> coroutineProvider, final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider, final BrickProvider<BackendReporter> coreProvider, final BrickProvider<GetClientOrMasterTokenByMasterTokenRequest.Builder> requestBuilderProvider, final BrickProvider<GetClientOrMasterTokenByMasterTokenRequest.RequestParams> requestParamsProvider, final BrickProvider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider, final BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.coreProvider = coreProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.coreOptionsProvider = coreOptionsProvider;
    }

    public static GetClientOrMasterTokenRequestProvider create(final BrickProvider<CoroutineDispatchers> coroutineProvider, final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider, final BrickProvider<BackendReporter> coreProvider, final BrickProvider<GetClientOrMasterTokenByMasterTokenRequest.Builder> requestBuilderProvider, final BrickProvider<GetClientOrMasterTokenByMasterTokenRequest.RequestParams> requestParamsProvider, final BrickProvider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider, final BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider) {
        return new GetClientOrMasterTokenRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, requestBuilderProvider, requestParamsProvider, requestFactoryProvider, coreOptionsProvider);
    }

    /**
     * Argument order mirrors the request constructor: dispatchers, retrying use case,
     * BackendReporter, builder, params, request factory, tombstone manager. When adding a
     * dependency, keep the constructor, create, this method and get() aligned.
     */
    public static GetClientOrMasterTokenByMasterTokenRequest newInstance(final CoroutineDispatchers coroutineDispatchers, final RetryingOkHttpUseCase retryingUseCase, final BackendReporter core, final GetClientOrMasterTokenByMasterTokenRequest.Builder requestBuilder, final GetClientOrMasterTokenByMasterTokenRequest.RequestParams requestParams, final GetClientOrMasterTokenByMasterTokenRequest.RequestFactory requestFactory, final MasterTokenTombstoneManager coreOptions) {
        return new GetClientOrMasterTokenByMasterTokenRequest(coroutineDispatchers, retryingUseCase, core, requestBuilder, requestParams, requestFactory, coreOptions);
    }

    @Override
    public GetClientOrMasterTokenByMasterTokenRequest get() {
        // Providers are called left to right. If any of them throws, no request is built and the
        // exception propagates to the caller.
        return newInstance(this.coroutineProvider.get(), this.retryingUseCaseProvider.get(), this.coreProvider.get(), this.requestBuilderProvider.get(), this.requestParamsProvider.get(), this.requestFactoryProvider.get(), this.coreOptionsProvider.get());
    }
}
