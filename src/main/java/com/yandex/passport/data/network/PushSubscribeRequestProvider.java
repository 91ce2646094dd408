/*
 * Builds PushSubscribeRequest objects from five providers: dispatchers, a RetryingOkHttpUseCase, a
 * BackendReporter, the push-subscribe RequestFactory and a MasterTokenTombstoneManager. The
 * constructor and create only keep the providers. get() resolves each one at call time and passes
 * them to newInstance, which calls the request constructor. A new request is created on every
 * get() call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


/**
 * A {@link AuthToken} implementation for {@link PushSubscribeRequest}
 */
public final class PushSubscribeRequestProvider implements Factory<PushSubscribeRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> requestConfig;
    private final Provider<PushSubscribeRequest.RequestFactory> requestFactory;
    /**
     * The field named responseParser supplies a MasterTokenTombstoneManager, which is passed last
     * to the request constructor.
     */
    private final Provider<MasterTokenTombstoneManager> responseParser;

    public PushSubscribeRequestProvider(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<PushSubscribeRequest.RequestFactory> requestFactory, Provider<MasterTokenTombstoneManager> responseParser) {
        this.dispatchers = dispatchers;
        this.retryingUseCase = retryingUseCase;
        this.requestConfig = requestConfig;
        this.requestFactory = requestFactory;
        this.responseParser = responseParser;
    }

    public static PushSubscribeRequestProvider create(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<PushSubscribeRequest.RequestFactory> requestFactory, Provider<MasterTokenTombstoneManager> responseParser) {
        return new PushSubscribeRequestProvider(dispatchers, retryingUseCase, requestConfig, requestFactory, responseParser);
    }

    /**
     * Builds the request from dependencies that are already resolved. The argument order follows
     * the PushSubscribeRequest constructor and matches the device-authorization request providers
     * in this package.
     */
    public static PushSubscribeRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestConfig, PushSubscribeRequest.RequestFactory requestFactory, MasterTokenTombstoneManager responseParser) {
        return new PushSubscribeRequest(dispatchers, retryingUseCase, requestConfig, requestFactory, responseParser);
    }

    @Override
    public PushSubscribeRequest get() {
        // Evaluates the five providers left to right before construction, so if any provider
        // throws, no request is built.
        return newInstance(dispatchers.get(), retryingUseCase.get(), requestConfig.get(), requestFactory.get(), responseParser.get());
    }
}
