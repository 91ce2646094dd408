/*
 * Assembles a CompleteStatusRequest from five injected parts: coroutine dispatchers, a
 * RetryingOkHttpUseCase, a BackendReporter, the request's RequestFactory, and a
 * UsingMasterTokenRequestUseCase typed on the request's Params and StatusResult. The constructor
 * and create only keep the providers. get() resolves all five in parameter order and passes them
 * to newInstance, which calls the CompleteStatusRequest constructor. Each get() builds a new
 * request object; whether the parts themselves are shared depends on the providers supplied.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;


/**
 * A {@link AuthToken} implementation for {@link CompleteStatusRequest}
 */
public final class CompleteStatusRequestProvider implements Factory<CompleteStatusRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    /**
     * Holds the BackendReporter provider, whose value fills the third constructor argument.
     */
    private final Provider<BackendReporter> requestConfig;
    private final Provider<CompleteStatusRequest.RequestFactory> requestFactory;
    /**
     * The type arguments must be the request's own Params and StatusResult, so a use case typed
     * for another request cannot be bound here.
     */
    private final Provider<UsingMasterTokenRequestUseCase<CompleteStatusRequest.Params, CompleteStatusRequest.StatusResult>> masterTokenUseCase;

    public CompleteStatusRequestProvider(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<CompleteStatusRequest.RequestFactory> requestFactory, Provider<UsingMasterTokenRequestUseCase<CompleteStatusRequest.Params, CompleteStatusRequest.StatusResult>> masterTokenUseCase) {
        this.dispatchers = dispatchers;
        this.retryingUseCase = retryingUseCase;
        this.requestConfig = requestConfig;
        this.requestFactory = requestFactory;
        this.masterTokenUseCase = masterTokenUseCase;
    }

    public static CompleteStatusRequestProvider create(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<CompleteStatusRequest.RequestFactory> requestFactory, Provider<UsingMasterTokenRequestUseCase<CompleteStatusRequest.Params, CompleteStatusRequest.StatusResult>> masterTokenUseCase) {
        return new CompleteStatusRequestProvider(dispatchers, retryingUseCase, requestConfig, requestFactory, masterTokenUseCase);
    }

    /**
     * Lets callers that already hold the five resolved dependencies build the request directly,
     * without providers. get() is this same call with each provider's current value.
     */
    public static CompleteStatusRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestConfig, CompleteStatusRequest.RequestFactory requestFactory, UsingMasterTokenRequestUseCase<CompleteStatusRequest.Params, CompleteStatusRequest.StatusResult> masterTokenUseCase) {
        return new CompleteStatusRequest(dispatchers, retryingUseCase, requestConfig, requestFactory, masterTokenUseCase);
    }

    @Override
    public CompleteStatusRequest get() {
        return newInstance(dispatchers.get(), retryingUseCase.get(), requestConfig.get(), requestFactory.get(), masterTokenUseCase.get());
    }
}
