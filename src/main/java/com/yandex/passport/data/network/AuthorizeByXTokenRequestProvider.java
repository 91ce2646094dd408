package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies AuthorizeByXTokenRequest through AuthToken. No transformer is wired in; the request
 * takes dispatchers, the retrying use case, the reporter, its RequestFactory and a
 * MasterTokenTombstoneManager.
 */
public final class AuthorizeByXTokenRequestProvider implements AuthToken<AuthorizeByXTokenRequest> {
    private final BrickProvider<CoroutineDispatchers> coroutineDispatchers;
    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCase;
    /**
     * Holds the BackendReporter provider.
     */
    private final BrickProvider<BackendReporter> backendCore;
    private final BrickProvider<AuthorizeByXTokenRequest.RequestFactory> requestFactory;
    /**
     * Holds the MasterTokenTombstoneManager provider.
     */
    private final BrickProvider<MasterTokenTombstoneManager> backendSettings;

    public AuthorizeByXTokenRequestProvider(BrickProvider<CoroutineDispatchers> dispatchersProvider, BrickProvider<RetryingOkHttpUseCase> useCaseProvider, BrickProvider<BackendReporter> reporterProvider, BrickProvider<AuthorizeByXTokenRequest.RequestFactory> factoryProvider, BrickProvider<MasterTokenTombstoneManager> tombstoneManagerProvider) {
        this.coroutineDispatchers = dispatchersProvider;
        this.retryingUseCase = useCaseProvider;
        this.backendCore = reporterProvider;
        this.requestFactory = factoryProvider;
        this.backendSettings = tombstoneManagerProvider;
    }

    public static AuthorizeByXTokenRequestProvider create(BrickProvider<CoroutineDispatchers> dispatchersProvider, BrickProvider<RetryingOkHttpUseCase> useCaseProvider, BrickProvider<BackendReporter> reporterProvider, BrickProvider<AuthorizeByXTokenRequest.RequestFactory> factoryProvider, BrickProvider<MasterTokenTombstoneManager> tombstoneManagerProvider) {
        return new AuthorizeByXTokenRequestProvider(dispatchersProvider, useCaseProvider, reporterProvider, factoryProvider, tombstoneManagerProvider);
    }

    /**
     * Arguments are passed by position. Keep the order matched to the AuthorizeByXTokenRequest
     * constructor, to create() and to get().
     */
    public static AuthorizeByXTokenRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingOkHttpUseCase, BackendReporter backendReporter, AuthorizeByXTokenRequest.RequestFactory factory, MasterTokenTombstoneManager masterTokenTombstoneManager) {
        return new AuthorizeByXTokenRequest(dispatchers, retryingOkHttpUseCase, backendReporter, factory, masterTokenTombstoneManager);
    }

    @Override // unnamed.AuthToken
    public AuthorizeByXTokenRequest get() {
        // Every call builds a new request from freshly read provider values.
        return newInstance(this.coroutineDispatchers.get(), this.retryingUseCase.get(), this.backendCore.get(), this.requestFactory.get(), this.backendSettings.get());
    }
}
