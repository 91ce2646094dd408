/*
 * Supplies RevokeMasterTokenRequest objects to a Dagger graph. It is the widest of these
 * factories, with seven providers: coroutine dispatchers, a RetryingOkHttpUseCase, a
 * BackendReporter, a ResponseTransformer, a ResultTransformer, the RequestFactory and a
 * MasterTokenTombstoneManager. The constructor only stores them. get resolves all seven and passes
 * them through newInstance to the RevokeMasterTokenRequest constructor, so each call yields a new
 * request.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class RevokeMasterTokenRequestProvider implements Factory<RevokeMasterTokenRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<RetryingOkHttpUseCase> useCase;
    private final Provider<BackendReporter> networkContext;
    /**
     * ExperimentsResponseTransformerProvider in this package constructs objects of this type.
     */
    private final Provider<RevokeMasterTokenRequest.ResponseTransformer> responseTransformer;
    /**
     * Holds the ResultTransformer, a different type from the ResponseTransformer above;
     * RevokeMasterTokenRequestResponseTransformerProvider in this package constructs it.
     */
    private final Provider<RevokeMasterTokenRequest.ResultTransformer> errorTransformer;
    private final Provider<RevokeMasterTokenRequest.RequestFactory> requestFactory;
    /**
     * Provides the MasterTokenTombstoneManager passed as the final constructor argument.
     */
    private final Provider<MasterTokenTombstoneManager> responseParser;

    public RevokeMasterTokenRequestProvider(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<RevokeMasterTokenRequest.ResponseTransformer> responseTransformer, Provider<RevokeMasterTokenRequest.ResultTransformer> errorTransformer, Provider<RevokeMasterTokenRequest.RequestFactory> requestFactory, Provider<MasterTokenTombstoneManager> responseParser) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.responseTransformer = responseTransformer;
        this.errorTransformer = errorTransformer;
        this.requestFactory = requestFactory;
        this.responseParser = responseParser;
    }

    public static RevokeMasterTokenRequestProvider create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<RevokeMasterTokenRequest.ResponseTransformer> responseTransformer, Provider<RevokeMasterTokenRequest.ResultTransformer> errorTransformer, Provider<RevokeMasterTokenRequest.RequestFactory> requestFactory, Provider<MasterTokenTombstoneManager> responseParser) {
        return new RevokeMasterTokenRequestProvider(dispatcher, useCase, networkContext, responseTransformer, errorTransformer, requestFactory, responseParser);
    }

    /**
     * Both transformer parameters sit between the reporter and the request factory; since values
     * are passed positionally, this order must match the RevokeMasterTokenRequest constructor.
     */
    public static RevokeMasterTokenRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, RevokeMasterTokenRequest.ResponseTransformer responseTransformer, RevokeMasterTokenRequest.ResultTransformer errorTransformer, RevokeMasterTokenRequest.RequestFactory requestFactory, MasterTokenTombstoneManager responseParser) {
        return new RevokeMasterTokenRequest(dispatcher, useCase, networkContext, responseTransformer, errorTransformer, requestFactory, responseParser);
    }

    @Override
    public RevokeMasterTokenRequest get() {
        // Arguments are evaluated left to right, so the seven providers are resolved in field
        // order, dispatcher first and responseParser last.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.responseTransformer.get(), this.errorTransformer.get(), this.requestFactory.get(), this.responseParser.get());
    }
}
