/*
 * Dagger factory that builds a GetCodeByCookieRequest from coroutine dispatchers, a retrying
 * OkHttp use case, a BackendReporter and the request's own RequestFactory. The RequestFactory type
 * is the one produced by GetCodeByCookieRequestFactoryProvider. Providers are only stored at
 * construction. All four are resolved in get() and forwarded positionally through newInstance to
 * the request constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class GetCodeByCookieRequestProvider implements Factory<GetCodeByCookieRequest> {

    private final Provider<CoroutineDispatchers> coroutineProvider;

    private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;

    /**
     * coreProvider supplies the BackendReporter that becomes the request's third constructor
     * argument.
     */
    private final Provider<BackendReporter> coreProvider;

    private final Provider<GetCodeByCookieRequest.RequestFactory> requestFactoryProvider;

    public GetCodeByCookieRequestProvider(final Provider<CoroutineDispatchers> coroutineProvider, final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, final Provider<BackendReporter> coreProvider, final Provider<GetCodeByCookieRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.coreProvider = coreProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static GetCodeByCookieRequestProvider create(final Provider<CoroutineDispatchers> coroutineProvider, final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, final Provider<BackendReporter> coreProvider, final Provider<GetCodeByCookieRequest.RequestFactory> requestFactoryProvider) {
        return new GetCodeByCookieRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, requestFactoryProvider);
    }

    public static GetCodeByCookieRequest newInstance(final CoroutineDispatchers coroutineDispatchers, final RetryingOkHttpUseCase retryingUseCase, final BackendReporter core, final GetCodeByCookieRequest.RequestFactory requestFactory) {
        return new GetCodeByCookieRequest(coroutineDispatchers, retryingUseCase, core, requestFactory);
    }

    @Override
    public GetCodeByCookieRequest get() {
        // Each call obtains a current value from all four providers and constructs a new request,
        // so no request object is reused by this factory.
        return newInstance(this.coroutineProvider.get(), this.retryingUseCaseProvider.get(), this.coreProvider.get(), this.requestFactoryProvider.get());
    }
}
