/*
 * Assembles DeviceAuthorizationSubmitRequest objects from the same five kinds of dependency as the
 * commit request: dispatchers, a RetryingOkHttpUseCase, a BackendReporter, the submit
 * RequestFactory and a MasterTokenTombstoneManager. The constructor and create store the
 * providers. get() resolves them in order and passes the values to newInstance, which calls the
 * request constructor. No instance is cached, so each get() returns a new request.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


/**
 * A {@link AuthToken} implementation for {@link DeviceAuthorizationSubmitRequest}
 */
public final class DeviceAuthorizationSubmitRequestProvider implements Factory<DeviceAuthorizationSubmitRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> requestConfig;
    private final Provider<DeviceAuthorizationSubmitRequest.RequestFactory> requestFactory;
    /**
     * The field named responseParser supplies a MasterTokenTombstoneManager, which becomes the
     * fifth constructor argument.
     */
    private final Provider<MasterTokenTombstoneManager> responseParser;

    public DeviceAuthorizationSubmitRequestProvider(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<DeviceAuthorizationSubmitRequest.RequestFactory> requestFactory, Provider<MasterTokenTombstoneManager> responseParser) {
        this.dispatchers = dispatchers;
        this.retryingUseCase = retryingUseCase;
        this.requestConfig = requestConfig;
        this.requestFactory = requestFactory;
        this.responseParser = responseParser;
    }

    public static DeviceAuthorizationSubmitRequestProvider create(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<DeviceAuthorizationSubmitRequest.RequestFactory> requestFactory, Provider<MasterTokenTombstoneManager> responseParser) {
        return new DeviceAuthorizationSubmitRequestProvider(dispatchers, retryingUseCase, requestConfig, requestFactory, responseParser);
    }

    /**
     * Builds the request directly from values that are already resolved. The parameter order must
     * match the DeviceAuthorizationSubmitRequest constructor, with the RequestFactory fourth and
     * the tombstone manager fifth.
     */
    public static DeviceAuthorizationSubmitRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestConfig, DeviceAuthorizationSubmitRequest.RequestFactory requestFactory, MasterTokenTombstoneManager responseParser) {
        return new DeviceAuthorizationSubmitRequest(dispatchers, retryingUseCase, requestConfig, requestFactory, responseParser);
    }

    @Override
    public DeviceAuthorizationSubmitRequest get() {
        // All five providers are read on every call, left to right, before construction begins.
        return newInstance(dispatchers.get(), retryingUseCase.get(), requestConfig.get(), requestFactory.get(), responseParser.get());
    }
}
