package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider for RevokeMasterTokenRequest. It takes seven dependencies, and two of them are
 * transformers nested in the request class itself.
 */
public final class RevokeMasterTokenRequestProvider implements AuthToken<RevokeMasterTokenRequest> {
    private final BrickProvider<CoroutineDispatchers> dispatcher;
    private final BrickProvider<RetryingOkHttpUseCase> useCase;
    private final BrickProvider<BackendReporter> networkContext;
    private final BrickProvider<RevokeMasterTokenRequest.ResponseTransformer> responseTransformer;
    /**
     * Holds the ResultTransformer, which is passed right after responseTransformer. The two are
     * distinct types, so swapping them fails to compile rather than mis-wiring.
     */
    private final BrickProvider<RevokeMasterTokenRequest.ResultTransformer> errorTransformer;
    private final BrickProvider<RevokeMasterTokenRequest.RequestFactory> requestFactory;
    private final BrickProvider<MasterTokenTombstoneManager> responseParser;

    public RevokeMasterTokenRequestProvider(BrickProvider<CoroutineDispatchers> dispatcher, BrickProvider<RetryingOkHttpUseCase> useCase, BrickProvider<BackendReporter> networkContext, BrickProvider<RevokeMasterTokenRequest.ResponseTransformer> responseTransformer, BrickProvider<RevokeMasterTokenRequest.ResultTransformer> errorTransformer, BrickProvider<RevokeMasterTokenRequest.RequestFactory> requestFactory, BrickProvider<MasterTokenTombstoneManager> responseParser) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.responseTransformer = responseTransformer;
        this.errorTransformer = errorTransformer;
        this.requestFactory = requestFactory;
        this.responseParser = responseParser;
    }

    /**
     * Only wraps the seven providers; none of them is resolved until get().
     */
    public static RevokeMasterTokenRequestProvider create(BrickProvider<CoroutineDispatchers> dispatcher, BrickProvider<RetryingOkHttpUseCase> useCase, BrickProvider<BackendReporter> networkContext, BrickProvider<RevokeMasterTokenRequest.ResponseTransformer> responseTransformer, BrickProvider<RevokeMasterTokenRequest.ResultTransformer> errorTransformer, BrickProvider<RevokeMasterTokenRequest.RequestFactory> requestFactory, BrickProvider<MasterTokenTombstoneManager> responseParser) {
        return new RevokeMasterTokenRequestProvider(dispatcher, useCase, networkContext, responseTransformer, errorTransformer, requestFactory, responseParser);
    }

    /**
     * Builds the request from values that are already resolved, in the same parameter order as the
     * RevokeMasterTokenRequest constructor.
     */
    public static RevokeMasterTokenRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, RevokeMasterTokenRequest.ResponseTransformer responseTransformer, RevokeMasterTokenRequest.ResultTransformer errorTransformer, RevokeMasterTokenRequest.RequestFactory requestFactory, MasterTokenTombstoneManager responseParser) {
        return new RevokeMasterTokenRequest(dispatcher, useCase, networkContext, responseTransformer, errorTransformer, requestFactory, responseParser);
    }

    @Override
    public RevokeMasterTokenRequest get() {
        // Every call yields a new RevokeMasterTokenRequest. All seven providers are resolved again
        // each time, left to right in field order.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.responseTransformer.get(), this.errorTransformer.get(), this.requestFactory.get(), this.responseParser.get());
    }
}
