package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider for DisablePhonishRequest. It keeps one BrickProvider per dependency rather than the
 * values, so nothing is resolved until get() runs.
 */
public final class DisablePhonishRequestProvider implements AuthToken<DisablePhonishRequest> {
    private final BrickProvider<CoroutineDispatchers> dispatcher;
    private final BrickProvider<RetryingOkHttpUseCase> useCase;
    private final BrickProvider<BackendReporter> networkContext;
    private final BrickProvider<DisablePhonishRequest.RequestFactory> requestFactory;
    /**
     * Holds a MasterTokenTombstoneManager despite the field name; it is passed last to the request
     * constructor.
     */
    private final BrickProvider<MasterTokenTombstoneManager> responseParser;

    public DisablePhonishRequestProvider(BrickProvider<CoroutineDispatchers> dispatcher, BrickProvider<RetryingOkHttpUseCase> useCase, BrickProvider<BackendReporter> networkContext, BrickProvider<DisablePhonishRequest.RequestFactory> requestFactory, BrickProvider<MasterTokenTombstoneManager> responseParser) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.requestFactory = requestFactory;
        this.responseParser = responseParser;
    }

    /**
     * Only wraps the five providers; none of them is resolved here.
     */
    public static DisablePhonishRequestProvider create(BrickProvider<CoroutineDispatchers> dispatcher, BrickProvider<RetryingOkHttpUseCase> useCase, BrickProvider<BackendReporter> networkContext, BrickProvider<DisablePhonishRequest.RequestFactory> requestFactory, BrickProvider<MasterTokenTombstoneManager> responseParser) {
        return new DisablePhonishRequestProvider(dispatcher, useCase, networkContext, requestFactory, responseParser);
    }

    /**
     * Builds the request from values that are already resolved and skips the providers entirely.
     */
    public static DisablePhonishRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, DisablePhonishRequest.RequestFactory requestFactory, MasterTokenTombstoneManager responseParser) {
        return new DisablePhonishRequest(dispatcher, useCase, networkContext, requestFactory, responseParser);
    }

    @Override
    public DisablePhonishRequest get() {
        // Every call builds a new DisablePhonishRequest. Java evaluates arguments left to right,
        // so the providers are asked in field order.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.requestFactory.get(), this.responseParser.get());
    }
}
