/*
 * Builds GetUserInfoRequest objects from seven collaborators: coroutine dispatchers, a retrying
 * OkHttp use case, a backend reporter, a response transformer, a result transformer, a request
 * factory and a UsingMasterTokenRequestUseCase. That use case is typed on
 * GetUserInfoRequest.Params and GetUserInfoRequest.Result. It takes the slot that
 * MasterTokenTombstoneManager fills in the track payload and x-token requests. The response
 * transformer's type matches what GetUserInfoResponseTransformerProvider produces, and that
 * provider depends on a Clock. Every collaborator sits behind a provider that is resolved only in
 * get(), which passes the seven values through newInstance in constructor order.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;


public final class GetUserInfoRequestProvider implements Factory<GetUserInfoRequest> {
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> backendCore;
    /**
     * Holds the ResponseTransformer provider, from the constructor's responseTransformerProvider
     * argument.
     */
    private final Provider<GetUserInfoRequest.ResponseTransformer> responseTransformer;
    /**
     * Holds the ResultTransformer provider, from the constructor's resultTransformerProvider
     * argument.
     */
    private final Provider<GetUserInfoRequest.ResultTransformer> userInfoParams;
    private final Provider<GetUserInfoRequest.RequestFactory> requestFactory;
    /**
     * The use case's type arguments must match GetUserInfoRequest's Params and Result, so a use
     * case for another request type cannot be injected here.
     */
    private final Provider<UsingMasterTokenRequestUseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> masterTokenUseCase;

    public GetUserInfoRequestProvider(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<GetUserInfoRequest.ResponseTransformer> responseTransformerProvider, Provider<GetUserInfoRequest.ResultTransformer> resultTransformerProvider, Provider<GetUserInfoRequest.RequestFactory> factoryProvider, Provider<UsingMasterTokenRequestUseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> masterTokenUseCaseProvider) {
        this.coroutineDispatchers = dispatchersProvider;
        this.retryingUseCase = useCaseProvider;
        this.backendCore = reporterProvider;
        this.responseTransformer = responseTransformerProvider;
        this.userInfoParams = resultTransformerProvider;
        this.requestFactory = factoryProvider;
        this.masterTokenUseCase = masterTokenUseCaseProvider;
    }

    public static GetUserInfoRequestProvider create(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<GetUserInfoRequest.ResponseTransformer> responseTransformerProvider, Provider<GetUserInfoRequest.ResultTransformer> resultTransformerProvider, Provider<GetUserInfoRequest.RequestFactory> factoryProvider, Provider<UsingMasterTokenRequestUseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> masterTokenUseCaseProvider) {
        return new GetUserInfoRequestProvider(dispatchersProvider, useCaseProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, factoryProvider, masterTokenUseCaseProvider);
    }

    /**
     * Order follows the GetUserInfoRequest constructor: dispatchers, use case, reporter, response
     * transformer, result transformer, factory, then the master-token use case.
     */
    public static GetUserInfoRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingOkHttpUseCase, BackendReporter backendReporter, GetUserInfoRequest.ResponseTransformer transformer, GetUserInfoRequest.ResultTransformer resultTransformer, GetUserInfoRequest.RequestFactory factory, UsingMasterTokenRequestUseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result> usingMasterTokenRequestUseCase) {
        return new GetUserInfoRequest(dispatchers, retryingOkHttpUseCase, backendReporter, transformer, resultTransformer, factory, usingMasterTokenRequestUseCase);
    }

    @Override // unnamed.AuthToken
    public GetUserInfoRequest get() {
        // Each call resolves all seven providers left to right and returns a new request. All
        // argument types are distinct, including the generic use case, so a misplaced argument
        // fails to compile.
        return newInstance(this.coroutineDispatchers.get(), this.retryingUseCase.get(), this.backendCore.get(), this.responseTransformer.get(), this.userInfoParams.get(), this.requestFactory.get(), this.masterTokenUseCase.get());
    }
}
