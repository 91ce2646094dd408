/*
 * Dagger factory that assembles a TryAddPlusDeviceRequest from seven dependencies: coroutine
 * dispatchers, a retrying OkHttp use case, a BackendReporter, the request's RequestFactory,
 * Builder and RequestParams, and a master-token use case typed by
 * TryAddPlusDeviceRequest.Arguments and Boolean. The RequestFactory, Builder and RequestParams
 * types are the ones produced by the three sibling TryAddPlusDevice factories in this package. All
 * providers are stored at construction and resolved only in get().
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;


public final class TryAddPlusDeviceRequestProvider implements Factory<TryAddPlusDeviceRequest> {

    private final Provider<CoroutineDispatchers> coroutineProvider;

    private final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider;

    /**
     * coreProvider supplies the BackendReporter used as the third constructor argument.
     */
    private final Provider<BackendReporter> coreProvider;

    private final Provider<TryAddPlusDeviceRequest.RequestFactory> requestFactoryProvider;

    private final Provider<TryAddPlusDeviceRequest.Builder> builderProvider;

    private final Provider<TryAddPlusDeviceRequest.RequestParams> requestParamsProvider;

    /**
     * The use case's type arguments must match the request, with TryAddPlusDeviceRequest.Arguments
     * as input and Boolean as result, or the constructor call below would not compile.
     */
    private final Provider<UsingMasterTokenRequestUseCase<TryAddPlusDeviceRequest.Arguments, Boolean>> useCaseProvider;

    public TryAddPlusDeviceRequestProvider(final Provider<CoroutineDispatchers> coroutineProvider, final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, final Provider<BackendReporter> coreProvider, final Provider<TryAddPlusDeviceRequest.RequestFactory> requestFactoryProvider, final Provider<TryAddPlusDeviceRequest.Builder> builderProvider, final Provider<TryAddPlusDeviceRequest.RequestParams> requestParamsProvider, final Provider<UsingMasterTokenRequestUseCase<TryAddPlusDeviceRequest.Arguments, Boolean>> useCaseProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.coreProvider = coreProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.builderProvider = builderProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static TryAddPlusDeviceRequestProvider create(final Provider<CoroutineDispatchers> coroutineProvider, final Provider<RetryingOkHttpUseCase> retryingUseCaseProvider, final Provider<BackendReporter> coreProvider, final Provider<TryAddPlusDeviceRequest.RequestFactory> requestFactoryProvider, final Provider<TryAddPlusDeviceRequest.Builder> builderProvider, final Provider<TryAddPlusDeviceRequest.RequestParams> requestParamsProvider, final Provider<UsingMasterTokenRequestUseCase<TryAddPlusDeviceRequest.Arguments, Boolean>> useCaseProvider) {
        return new TryAddPlusDeviceRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, requestFactoryProvider, builderProvider, requestParamsProvider, useCaseProvider);
    }

    /**
     * Arguments go to the request constructor in exactly this order: dispatchers, retrying use
     * case, reporter, RequestFactory, Builder, RequestParams, then the master-token use case.
     */
    public static TryAddPlusDeviceRequest newInstance(final CoroutineDispatchers coroutineDispatchers, final RetryingOkHttpUseCase retryingUseCase, final BackendReporter core, final TryAddPlusDeviceRequest.RequestFactory requestFactory, final TryAddPlusDeviceRequest.Builder builder, final TryAddPlusDeviceRequest.RequestParams requestParams, final UsingMasterTokenRequestUseCase<TryAddPlusDeviceRequest.Arguments, Boolean> useCase) {
        return new TryAddPlusDeviceRequest(coroutineDispatchers, retryingUseCase, core, requestFactory, builder, requestParams, useCase);
    }

    @Override
    public TryAddPlusDeviceRequest get() {
        // Each call resolves all seven providers at that moment and builds a new request, so this
        // factory never returns a previously built request.
        return newInstance(this.coroutineProvider.get(), this.retryingUseCaseProvider.get(), this.coreProvider.get(), this.requestFactoryProvider.get(), this.builderProvider.get(), this.requestParamsProvider.get(), this.useCaseProvider.get());
    }
}
