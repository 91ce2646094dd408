/*
 * Dagger factory that builds a GetCodeByMasterTokenRequest from five dependencies: coroutine
 * dispatchers, a retrying OkHttp use case, a BackendReporter, the request's RequestFactory and a
 * MasterTokenTombstoneManager. The constructor and create() just keep the providers. get()
 * resolves every one of them at call time, and newInstance passes the values to the request
 * constructor in its parameter order.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class GetCodeByMasterTokenRequestProvider implements Factory<GetCodeByMasterTokenRequest> {

    private final Provider<CoroutineDispatchers> coroutineProvider;

    private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;

    /**
     * coreProvider supplies the BackendReporter, the third constructor argument.
     */
    private final Provider<BackendReporter> coreProvider;

    private final Provider<GetCodeByMasterTokenRequest.RequestFactory> requestFactoryProvider;

    /**
     * coreOptionsProvider supplies the MasterTokenTombstoneManager, passed as the final
     * constructor argument.
     */
    private final Provider<MasterTokenTombstoneManager> coreOptionsProvider;

    public GetCodeByMasterTokenRequestProvider(final Provider<CoroutineDispatchers> coroutineProvider, final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, final Provider<BackendReporter> coreProvider, final Provider<GetCodeByMasterTokenRequest.RequestFactory> requestFactoryProvider, final Provider<MasterTokenTombstoneManager> coreOptionsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.coreProvider = coreProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.coreOptionsProvider = coreOptionsProvider;
    }

    public static GetCodeByMasterTokenRequestProvider create(final Provider<CoroutineDispatchers> coroutineProvider, final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, final Provider<BackendReporter> coreProvider, final Provider<GetCodeByMasterTokenRequest.RequestFactory> requestFactoryProvider, final Provider<MasterTokenTombstoneManager> coreOptionsProvider) {
        return new GetCodeByMasterTokenRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, requestFactoryProvider, coreOptionsProvider);
    }

    /**
     * Usable without providers when all five dependencies already exist; it adds no logic beyond
     * the constructor call.
     */
    public static GetCodeByMasterTokenRequest newInstance(final CoroutineDispatchers coroutineDispatchers, final RetryingOkHttpUseCase retryingUseCase, final BackendReporter core, final GetCodeByMasterTokenRequest.RequestFactory requestFactory, final MasterTokenTombstoneManager coreOptions) {
        return new GetCodeByMasterTokenRequest(coroutineDispatchers, retryingUseCase, core, requestFactory, coreOptions);
    }

    @Override
    public GetCodeByMasterTokenRequest get() {
        // All five providers are read on every call and a new request is constructed each time;
        // sharing of the dependencies is decided by those providers, not here.
        return newInstance(this.coroutineProvider.get(), this.retryingUseCaseProvider.get(), this.coreProvider.get(), this.requestFactoryProvider.get(), this.coreOptionsProvider.get());
    }
}
