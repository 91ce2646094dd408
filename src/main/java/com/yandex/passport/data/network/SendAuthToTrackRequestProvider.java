/*
 * Supplies SendAuthToTrackRequest objects to a Dagger graph. Its providers cover coroutine
 * dispatchers, a RetryingOkHttpUseCase, a BackendReporter, the request's RequestFactory, and a
 * UsingMasterTokenRequestUseCase typed on the request's own Params and Result. None of them is
 * resolved at construction. get pulls one value from each and passes them through newInstance to
 * the SendAuthToTrackRequest constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;


public final class SendAuthToTrackRequestProvider implements Factory<SendAuthToTrackRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<RetryingOkHttpUseCase> useCase;
    private final Provider<BackendReporter> networkContext;
    private final Provider<SendAuthToTrackRequest.RequestFactory> requestFactory;
    /**
     * The generic arguments tie this use case to SendAuthToTrackRequest.Params and
     * SendAuthToTrackRequest.Result, so a use case bound for another request type cannot be
     * injected here.
     */
    private final Provider<UsingMasterTokenRequestUseCase<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result>> masterTokenUseCase;

    public SendAuthToTrackRequestProvider(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<SendAuthToTrackRequest.RequestFactory> requestFactory, Provider<UsingMasterTokenRequestUseCase<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result>> masterTokenUseCase) {
        this.dispatcher = dispatcher;
        this.useCase = useCase;
        this.networkContext = networkContext;
        this.requestFactory = requestFactory;
        this.masterTokenUseCase = masterTokenUseCase;
    }

    public static SendAuthToTrackRequestProvider create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingOkHttpUseCase> useCase, Provider<BackendReporter> networkContext, Provider<SendAuthToTrackRequest.RequestFactory> requestFactory, Provider<UsingMasterTokenRequestUseCase<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result>> masterTokenUseCase) {
        return new SendAuthToTrackRequestProvider(dispatcher, useCase, networkContext, requestFactory, masterTokenUseCase);
    }

    /**
     * Values are forwarded positionally, so this order, with the master-token use case last, must
     * match the SendAuthToTrackRequest constructor.
     */
    public static SendAuthToTrackRequest newInstance(CoroutineDispatchers dispatcher, RetryingOkHttpUseCase useCase, BackendReporter networkContext, SendAuthToTrackRequest.RequestFactory requestFactory, UsingMasterTokenRequestUseCase<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result> masterTokenUseCase) {
        return new SendAuthToTrackRequest(dispatcher, useCase, networkContext, requestFactory, masterTokenUseCase);
    }

    @Override
    public SendAuthToTrackRequest get() {
        // Providers are resolved left to right, dispatcher first and masterTokenUseCase last, and
        // a new request is returned per call.
        return newInstance(this.dispatcher.get(), this.useCase.get(), this.networkContext.get(), this.requestFactory.get(), this.masterTokenUseCase.get());
    }
}
