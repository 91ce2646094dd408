/*
 * Dagger factory that builds a SuggestedLanguageRequest from coroutine dispatchers, a retrying
 * OkHttp use case, a BackendReporter and the request's RequestFactory. That RequestFactory is the
 * type built by SuggestedLanguageRequestFactoryProvider. The four providers are only stored on
 * construction. They are resolved in get() and forwarded in parameter order through newInstance to
 * the request constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class SuggestedLanguageRequestProvider implements Factory<SuggestedLanguageRequest> {

    private final Provider<CoroutineDispatchers> coroutineProvider;

    private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;

    /**
     * coreProvider supplies the BackendReporter, passed as the third argument of the request
     * constructor.
     */
    private final Provider<BackendReporter> coreProvider;

    private final Provider<SuggestedLanguageRequest.RequestFactory> requestFactoryProvider;

    public SuggestedLanguageRequestProvider(final Provider<CoroutineDispatchers> coroutineProvider, final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, final Provider<BackendReporter> coreProvider, final Provider<SuggestedLanguageRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.coreProvider = coreProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static SuggestedLanguageRequestProvider create(final Provider<CoroutineDispatchers> coroutineProvider, final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, final Provider<BackendReporter> coreProvider, final Provider<SuggestedLanguageRequest.RequestFactory> requestFactoryProvider) {
        return new SuggestedLanguageRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, requestFactoryProvider);
    }

    public static SuggestedLanguageRequest newInstance(final CoroutineDispatchers coroutineDispatchers, final RetryingOkHttpUseCase retryingUseCase, final BackendReporter core, final SuggestedLanguageRequest.RequestFactory requestFactory) {
        return new SuggestedLanguageRequest(coroutineDispatchers, retryingUseCase, core, requestFactory);
    }

    @Override
    public SuggestedLanguageRequest get() {
        // Every call asks all four providers for a value and constructs a new request; nothing is
        // cached in this factory.
        return newInstance(this.coroutineProvider.get(), this.retryingUseCaseProvider.get(), this.coreProvider.get(), this.requestFactoryProvider.get());
    }
}
