package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * A {@link AuthToken} implementation for {@link DeviceAuthorizationSubmitRequest}
 */
public final class DeviceAuthorizationSubmitRequestProvider implements AuthToken<DeviceAuthorizationSubmitRequest> {
    /**
     * Only providers are held, resolved later in get(). The field named responseParser supplies a
     * MasterTokenTombstoneManager, and requestConfig supplies the BackendReporter.
     */
    private final BrickProvider<CoroutineDispatchers> dispatchers;
    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCase;
    private final BrickProvider<BackendReporter> requestConfig;
    private final BrickProvider<DeviceAuthorizationSubmitRequest.RequestFactory> requestFactory;
    private final BrickProvider<MasterTokenTombstoneManager> responseParser;

    public DeviceAuthorizationSubmitRequestProvider(BrickProvider<CoroutineDispatchers> dispatchers, BrickProvider<RetryingOkHttpUseCase> retryingUseCase, BrickProvider<BackendReporter> requestConfig, BrickProvider<DeviceAuthorizationSubmitRequest.RequestFactory> requestFactory, BrickProvider<MasterTokenTombstoneManager> responseParser) {
        this.dispatchers = dispatchers;
        this.retryingUseCase = retryingUseCase;
        this.requestConfig = requestConfig;
        this.requestFactory = requestFactory;
        this.responseParser = responseParser;
    }

    public static DeviceAuthorizationSubmitRequestProvider create(BrickProvider<CoroutineDispatchers> dispatchers, BrickProvider<RetryingOkHttpUseCase> retryingUseCase, BrickProvider<BackendReporter> requestConfig, BrickProvider<DeviceAuthorizationSubmitRequest.RequestFactory> requestFactory, BrickProvider<MasterTokenTombstoneManager> responseParser) {
        return new DeviceAuthorizationSubmitRequestProvider(dispatchers, retryingUseCase, requestConfig, requestFactory, responseParser);
    }

    /**
     * For callers that already have resolved values. They reach the
     * DeviceAuthorizationSubmitRequest constructor in this parameter order, with no null checks.
     */
    public static DeviceAuthorizationSubmitRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestConfig, DeviceAuthorizationSubmitRequest.RequestFactory requestFactory, MasterTokenTombstoneManager responseParser) {
        return new DeviceAuthorizationSubmitRequest(dispatchers, retryingUseCase, requestConfig, requestFactory, responseParser);
    }

    @Override
    public DeviceAuthorizationSubmitRequest get() {
        // All five providers are resolved on every call and a new request is built. Any sharing of
        // the dependencies comes only from the providers themselves.
        return newInstance(dispatchers.get(), retryingUseCase.get(), requestConfig.get(), requestFactory.get(), responseParser.get());
    }
}
