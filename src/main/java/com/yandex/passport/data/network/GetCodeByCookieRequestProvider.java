package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.BrickProvider;
import unnamed.AuthToken;

/**
 * Builds a new GetCodeByCookieRequest on each get() from four providers. Unlike the master-token
 * variant, it takes no MasterTokenTombstoneManager.
 */
public final class GetCodeByCookieRequestProvider implements AuthToken<GetCodeByCookieRequest> {

    private final BrickProvider<CoroutineDispatchers> coroutineProvider;

    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider;

    private final BrickProvider<BackendReporter> coreProvider;

    private final BrickProvider<GetCodeByCookieRequest.RequestFactory> requestFactoryProvider;

    /**
     * Only stores the providers; nothing is resolved here.
     */
    public GetCodeByCookieRequestProvider(final BrickProvider<CoroutineDispatchers> coroutineProvider, final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider, final BrickProvider<BackendReporter> coreProvider, final BrickProvider<GetCodeByCookieRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.coreProvider = coreProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static GetCodeByCookieRequestProvider create(final BrickProvider<CoroutineDispatchers> coroutineProvider, final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider, final BrickProvider<BackendReporter> coreProvider, final BrickProvider<GetCodeByCookieRequest.RequestFactory> requestFactoryProvider) {
        return new GetCodeByCookieRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, requestFactoryProvider);
    }

    /**
     * Argument order must match the GetCodeByCookieRequest constructor and the order used in
     * get().
     */
    public static GetCodeByCookieRequest newInstance(final CoroutineDispatchers coroutineDispatchers, final RetryingOkHttpUseCase retryingUseCase, final BackendReporter core, final GetCodeByCookieRequest.RequestFactory requestFactory) {
        return new GetCodeByCookieRequest(coroutineDispatchers, retryingUseCase, core, requestFactory);
    }

    @Override
    public GetCodeByCookieRequest get() {
        // All providers are resolved on every call, left to right. A throw from one aborts
        // construction.
        return newInstance(this.coroutineProvider.get(), this.retryingUseCaseProvider.get(), this.coreProvider.get(), this.requestFactoryProvider.get());
    }
}
