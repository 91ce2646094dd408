package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;

import unnamed.BrickProvider;
import unnamed.AuthToken;

/**
 * Assembles a TryAddPlusDeviceRequest from seven providers. Each get() resolves every one of them
 * and creates a new request.
 */
public final class TryAddPlusDeviceRequestProvider implements AuthToken<TryAddPlusDeviceRequest> {

    private final BrickProvider<CoroutineDispatchers> coroutineProvider;

    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider;

    private final BrickProvider<BackendReporter> coreProvider;

    private final BrickProvider<TryAddPlusDeviceRequest.RequestFactory> requestFactoryProvider;

    private final BrickProvider<TryAddPlusDeviceRequest.Builder> builderProvider;

    private final BrickProvider<TryAddPlusDeviceRequest.RequestParams> requestParamsProvider;

    /**
     * Supplies the use case typed on TryAddPlusDeviceRequest.Arguments and Boolean, which is
     * passed last to the request constructor.
     */
    private final BrickProvider<UsingMasterTokenRequestUseCase<TryAddPlusDeviceRequest.Arguments, Boolean>> useCaseProvider;

    /**
     * Stores the providers only. Nothing is resolved until get().
     */
    public TryAddPlusDeviceRequestProvider(final BrickProvider<CoroutineDispatchers> coroutineProvider, final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider, final BrickProvider<BackendReporter> coreProvider, final BrickProvider<TryAddPlusDeviceRequest.RequestFactory> requestFactoryProvider, final BrickProvider<TryAddPlusDeviceRequest.Builder> builderProvider, final BrickProvider<TryAddPlusDeviceRequest.RequestParams> requestParamsProvider, final BrickProvider<UsingMasterTokenRequestUseCase<TryAddPlusDeviceRequest.Arguments, Boolean>> useCaseProvider) {
        this.coroutineProvider = coroutineProvider;
        this.retryingUseCaseProvider = retryingUseCaseProvider;
        this.coreProvider = coreProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.builderProvider = builderProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static TryAddPlusDeviceRequestProvider create(final BrickProvider<CoroutineDispatchers> coroutineProvider, final BrickProvider<RetryingOkHttpUseCase> retryingUseCaseProvider, final BrickProvider<BackendReporter> coreProvider, final BrickProvider<TryAddPlusDeviceRequest.RequestFactory> requestFactoryProvider, final BrickProvider<TryAddPlusDeviceRequest.Builder> builderProvider, final BrickProvider<TryAddPlusDeviceRequest.RequestParams> requestParamsProvider, final BrickProvider<UsingMasterTokenRequestUseCase<TryAddPlusDeviceRequest.Arguments, Boolean>> useCaseProvider) {
        return new TryAddPlusDeviceRequestProvider(coroutineProvider, retryingUseCaseProvider, coreProvider, requestFactoryProvider, builderProvider, requestParamsProvider, useCaseProvider);
    }

    /**
     * Here the request factory comes before builder and params, unlike the
     * GetClientOrMasterTokenByMasterTokenRequest order. Match this request's constructor when
     * editing.
     */
    public static TryAddPlusDeviceRequest newInstance(final CoroutineDispatchers coroutineDispatchers, final RetryingOkHttpUseCase retryingUseCase, final BackendReporter core, final TryAddPlusDeviceRequest.RequestFactory requestFactory, final TryAddPlusDeviceRequest.Builder builder, final TryAddPlusDeviceRequest.RequestParams requestParams, final UsingMasterTokenRequestUseCase<TryAddPlusDeviceRequest.Arguments, Boolean> useCase) {
        return new TryAddPlusDeviceRequest(coroutineDispatchers, retryingUseCase, core, requestFactory, builder, requestParams, useCase);
    }

    @Override
    public TryAddPlusDeviceRequest get() {
        // Arguments are resolved left to right on every call. An exception from any provider means
        // no request is built.
        return newInstance(this.coroutineProvider.get(), this.retryingUseCaseProvider.get(), this.coreProvider.get(), this.requestFactoryProvider.get(), this.builderProvider.get(), this.requestParamsProvider.get(), this.useCaseProvider.get());
    }
}
