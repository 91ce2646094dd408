/*
 * Builds DeviceAuthorizationCommitRequest instances from five providers: dispatchers, a
 * RetryingOkHttpUseCase, a BackendReporter, the matching RequestFactory and a
 * MasterTokenTombstoneManager. The constructor and create only store the providers. get() resolves
 * them in declaration order and forwards the values to newInstance, which invokes the request
 * constructor. Every get() produces a separate request object.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


/**
 * A {@link AuthToken} implementation for {@link DeviceAuthorizationCommitRequest}
 */
public final class DeviceAuthorizationCommitRequestProvider implements Factory<DeviceAuthorizationCommitRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> requestConfig;
    private final Provider<DeviceAuthorizationCommitRequest.RequestFactory> requestFactory;
    /**
     * The field named responseParser holds a MasterTokenTombstoneManager provider, whose value is
     * the fifth and last constructor argument.
     */
    private final Provider<MasterTokenTombstoneManager> responseParser;

    public DeviceAuthorizationCommitRequestProvider(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<DeviceAuthorizationCommitRequest.RequestFactory> requestFactory, Provider<MasterTokenTombstoneManager> responseParser) {
        this.dispatchers = dispatchers;
        this.retryingUseCase = retryingUseCase;
        this.requestConfig = requestConfig;
        this.requestFactory = requestFactory;
        this.responseParser = responseParser;
    }

    /**
     * Has the same effect as the constructor: the providers are stored, and none is called until
     * get().
     */
    public static DeviceAuthorizationCommitRequestProvider create(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<DeviceAuthorizationCommitRequest.RequestFactory> requestFactory, Provider<MasterTokenTombstoneManager> responseParser) {
        return new DeviceAuthorizationCommitRequestProvider(dispatchers, retryingUseCase, requestConfig, requestFactory, responseParser);
    }

    public static DeviceAuthorizationCommitRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestConfig, DeviceAuthorizationCommitRequest.RequestFactory requestFactory, MasterTokenTombstoneManager responseParser) {
        return new DeviceAuthorizationCommitRequest(dispatchers, retryingUseCase, requestConfig, requestFactory, responseParser);
    }

    @Override
    public DeviceAuthorizationCommitRequest get() {
        // All five values are evaluated as arguments before newInstance runs. If any provider
        // throws, the exception leaves get() before the constructor is reached.
        return newInstance(dispatchers.get(), retryingUseCase.get(), requestConfig.get(), requestFactory.get(), responseParser.get());
    }
}
