package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.BrickProvider;
import unnamed.AuthToken;

/**
 * Builds a new GetCodeByMasterTokenRequest per get(). Unlike the cookie variant, it also needs the
 * MasterTokenTombstoneManager.
 */
public final class GetCodeByMasterTokenRequestProvider implements AuthToken<GetCodeByMasterTokenRequest> {

    private final BrickProvider<CoroutineDispatchers> coroutineProvider;

    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider;

    private final BrickProvider<BackendReporter> coreProvider;

    private final BrickProvider<GetCodeByMasterTokenRequest.RequestFactory> requestFactoryProvider;

    /**
     * Supplies the MasterTokenTombstoneManager, which is passed last. coreProvider supplies the
     * BackendReporter.
     */
    private final BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider;

    /**
     * Stores the providers only; none is resolved until get().
     */
    public GetCodeByMasterTokenRequestProvider(final BrickProvider<CoroutineDispatchers> coroutineProvider, final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider, final BrickProvider<BackendReporter> coreProvider, final BrickProvider<GetCodeByMasterTokenRequest.RequestFactory> requestFactoryProvider, final BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.coreProvider = coreProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.coreOptionsProvider = coreOptionsProvider;
    }

    public static GetCodeByMasterTokenRequestProvider create(final BrickProvider<CoroutineDispatchers> coroutineProvider, final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider, final BrickProvider<BackendReporter> coreProvider, final BrickProvider<GetCodeByMasterTokenRequest.RequestFactory> requestFactoryProvider, final BrickProvider<MasterTokenTombstoneManager> coreOptionsProvider) {
        return new GetCodeByMasterTokenRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, requestFactoryProvider, coreOptionsProvider);
    }

    /**
     * Order: dispatchers, retrying use case, BackendReporter, request factory, tombstone manager.
     * This must match the request constructor and get().
     */
    public static GetCodeByMasterTokenRequest newInstance(final CoroutineDispatchers coroutineDispatchers, final RetryingOkHttpUseCase retryingUseCase, final BackendReporter core, final GetCodeByMasterTokenRequest.RequestFactory requestFactory, final MasterTokenTombstoneManager coreOptions) {
        return new GetCodeByMasterTokenRequest(coroutineDispatchers, retryingUseCase, core, requestFactory, coreOptions);
    }

    @Override
    public GetCodeByMasterTokenRequest get() {
        // All five providers are resolved again on every call, left to right. An exception from
        // any of them means no request is built.
        return newInstance(this.coroutineProvider.get(), this.retryingUseCaseProvider.get(), this.coreProvider.get(), this.requestFactoryProvider.get(), this.coreOptionsProvider.get());
    }
}
