/*
 * Dagger factory that assembles a GetClientOrMasterTokenByMasterTokenRequest from seven
 * dependencies: coroutine dispatchers, a retrying OkHttp use case, a BackendReporter, the
 * request's Builder, RequestParams and RequestFactory, and a MasterTokenTombstoneManager. The
 * constructor and create() only store the providers. get() resolves all of them at call time and
 * newInstance passes them on to the request constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class GetClientOrMasterTokenRequestProvider implements Factory<GetClientOrMasterTokenByMasterTokenRequest> {

    private final Provider<CoroutineDispatchers> coroutineProvider;

    private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;

    /**
     * coreProvider supplies the BackendReporter, which is passed as the request constructor's
     * third argument.
     */
    private final Provider<BackendReporter> coreProvider;

    /**
     * The Builder, RequestParams and RequestFactory types taken here are exactly the types
     * produced by the sibling factories in this package.
     */
    private final Provider<GetClientOrMasterTokenByMasterTokenRequest.Builder> requestBuilderProvider;

    private final Provider<GetClientOrMasterTokenByMasterTokenRequest.RequestParams> requestParamsProvider;

    private final Provider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider;

    /**
     * coreOptionsProvider supplies the MasterTokenTombstoneManager, which is passed as the last
     * constructor argument.
     */
    private final Provider<MasterTokenTombstoneManager> coreOptionsProvider;

    public GetClientOrMasterTokenRequestProvider(final Provider<CoroutineDispatchers> coroutineProvider, final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, final Provider<BackendReporter> coreProvider, final Provider<GetClientOrMasterTokenByMasterTokenRequest.Builder> requestBuilderProvider, final Provider<GetClientOrMasterTokenByMasterTokenRequest.RequestParams> requestParamsProvider, final Provider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider, final Provider<MasterTokenTombstoneManager> coreOptionsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.coreProvider = coreProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.coreOptionsProvider = coreOptionsProvider;
    }

    public static GetClientOrMasterTokenRequestProvider create(final Provider<CoroutineDispatchers> coroutineProvider, final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, final Provider<BackendReporter> coreProvider, final Provider<GetClientOrMasterTokenByMasterTokenRequest.Builder> requestBuilderProvider, final Provider<GetClientOrMasterTokenByMasterTokenRequest.RequestParams> requestParamsProvider, final Provider<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider, final Provider<MasterTokenTombstoneManager> coreOptionsProvider) {
        return new GetClientOrMasterTokenRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, requestBuilderProvider, requestParamsProvider, requestFactoryProvider, coreOptionsProvider);
    }

    /**
     * Parameter order mirrors the request constructor one to one, and nothing else happens here,
     * so a request can be built from ready values without any providers.
     */
    public static GetClientOrMasterTokenByMasterTokenRequest newInstance(final CoroutineDispatchers coroutineDispatchers, final RetryingOkHttpUseCase retryingUseCase, final BackendReporter core, final GetClientOrMasterTokenByMasterTokenRequest.Builder requestBuilder, final GetClientOrMasterTokenByMasterTokenRequest.RequestParams requestParams, final GetClientOrMasterTokenByMasterTokenRequest.RequestFactory requestFactory, final MasterTokenTombstoneManager coreOptions) {
        return new GetClientOrMasterTokenByMasterTokenRequest(coroutineDispatchers, retryingUseCase, core, requestBuilder, requestParams, requestFactory, coreOptions);
    }

    @Override
    public GetClientOrMasterTokenByMasterTokenRequest get() {
        // Every call resolves all seven providers afresh and builds a new request, so this factory
        // never hands out the same request twice.
        return newInstance(this.coroutineProvider.get(), this.retryingUseCaseProvider.get(), this.coreProvider.get(), this.requestBuilderProvider.get(), this.requestParamsProvider.get(), this.requestFactoryProvider.get(), this.coreOptionsProvider.get());
    }
}
