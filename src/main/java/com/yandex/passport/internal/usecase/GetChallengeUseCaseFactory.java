/*
 * Builds GetChallengeUseCase for Dagger from seven providers: dispatchers, the challenge request,
 * a BaseUrlDispatcher, FindMasterAccountUseCase, GetClientTokenUseCase, application details and
 * the environment data mapper. The providers are only stored until get(), which resolves each once
 * in order and passes them through newInstance to the constructor. Two of the dependencies are
 * themselves use cases, so this use case sits above them in the object graph and each get() can
 * cause them to be built too.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetChallengeRequest;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;


public final class GetChallengeUseCaseFactory implements Factory<GetChallengeUseCase> {

    private final Provider<CoroutineDispatchers> dispatcherProvider;
    private final Provider<GetChallengeRequest> requestProvider;
    private final Provider<BaseUrlDispatcher> networkProvider;
    /**
     * Holds a provider of another use case; it is asked once per get(), like the plain
     * dependencies.
     */
    private final Provider<FindMasterAccountUseCase> findMasterAccountProvider;
    private final Provider<GetClientTokenUseCase> clientTokenProvider;
    private final Provider<ApplicationDetailsProvider> commonProvider;
    private final Provider<EnvironmentDataMapper> mapperProvider;

    /**
     * Stores providers only; no provider is called here, so building the factory creates none of
     * the dependencies.
     */
    public GetChallengeUseCaseFactory(Provider<CoroutineDispatchers> dispatcherProvider,
                                      Provider<GetChallengeRequest> requestProvider,
                                      Provider<BaseUrlDispatcher> networkProvider,
                                      Provider<FindMasterAccountUseCase> findMasterAccountProvider,
                                      Provider<GetClientTokenUseCase> clientTokenProvider,
                                      Provider<ApplicationDetailsProvider> commonProvider,
                                      Provider<EnvironmentDataMapper> mapperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.requestProvider = requestProvider;
        this.networkProvider = networkProvider;
        this.findMasterAccountProvider = findMasterAccountProvider;
        this.clientTokenProvider = clientTokenProvider;
        this.commonProvider = commonProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static wrapper for the constructor with the same argument order and no added checks.
     */
    public static GetChallengeUseCaseFactory create(Provider<CoroutineDispatchers> dispatcherProvider,
                                                   Provider<GetChallengeRequest> requestProvider,
                                                   Provider<BaseUrlDispatcher> networkProvider,
                                                   Provider<FindMasterAccountUseCase> findMasterAccountProvider,
                                                   Provider<GetClientTokenUseCase> clientTokenProvider,
                                                   Provider<ApplicationDetailsProvider> commonProvider,
                                                   Provider<EnvironmentDataMapper> mapperProvider) {
        return new GetChallengeUseCaseFactory(dispatcherProvider,
                requestProvider,
                networkProvider,
                findMasterAccountProvider,
                clientTokenProvider,
                commonProvider,
                mapperProvider);
    }

    /**
     * Parameters named Provider are plain instances. They go in this order to the
     * GetChallengeUseCase constructor, and commonProvider carries the ApplicationDetailsProvider.
     */
    public static GetChallengeUseCase newInstance(CoroutineDispatchers dispatcherProvider,
                                                 GetChallengeRequest requestProvider,
                                                 BaseUrlDispatcher networkProvider,
                                                 FindMasterAccountUseCase findMasterAccountProvider,
                                                 GetClientTokenUseCase clientTokenProvider,
                                                 ApplicationDetailsProvider commonProvider,
                                                 EnvironmentDataMapper mapperProvider) {
        // With seven distinct parameter types, any misplaced argument fails to compile instead of
        // wiring the wrong dependency.
        return new GetChallengeUseCase(dispatcherProvider,
                requestProvider,
                networkProvider,
                findMasterAccountProvider,
                clientTokenProvider,
                commonProvider,
                mapperProvider);
    }


    @Override
    public GetChallengeUseCase get() {
        // Java evaluates these calls left to right: if findMasterAccountProvider.get() throws, the
        // client token, application details and mapper providers are never asked.
        return newInstance(dispatcherProvider.get(),
                requestProvider.get(),
                networkProvider.get(),
                findMasterAccountProvider.get(),
                clientTokenProvider.get(),
                commonProvider.get(),
                mapperProvider.get());
    }
}
