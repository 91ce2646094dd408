package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.common.CommonEnvironment;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetChallengeRequest;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Builds a new GetChallengeUseCase on every get(). It depends on two other use cases,
 * FindMasterAccountUseCase and GetClientTokenUseCase.
 */
public final class GetChallengeUseCaseFactory implements do1<GetChallengeUseCase> {

    private final KQ3<CoroutineDispatchers> dispatcherProvider;
    private final KQ3<GetChallengeRequest> requestProvider;
    private final KQ3<BaseUrlDispatcher> networkProvider;
    private final KQ3<FindMasterAccountUseCase> findMasterAccountProvider;
    private final KQ3<GetClientTokenUseCase> clientTokenProvider;
    private final KQ3<CommonEnvironment> commonProvider;
    private final KQ3<EnvironmentDataMapper> mapperProvider;

    /**
     * Only stores the providers. The nested use cases are obtained from their providers at get()
     * time, not here.
     */
    public GetChallengeUseCaseFactory(KQ3<CoroutineDispatchers> dispatcherProvider,
                                      KQ3<GetChallengeRequest> requestProvider,
                                      KQ3<BaseUrlDispatcher> networkProvider,
                                      KQ3<FindMasterAccountUseCase> findMasterAccountProvider,
                                      KQ3<GetClientTokenUseCase> clientTokenProvider,
                                      KQ3<CommonEnvironment> commonProvider,
                                      KQ3<EnvironmentDataMapper> mapperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.requestProvider = requestProvider;
        this.networkProvider = networkProvider;
        this.findMasterAccountProvider = findMasterAccountProvider;
        this.clientTokenProvider = clientTokenProvider;
        this.commonProvider = commonProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static twin of the constructor, with identical parameter order.
     */
    public static GetChallengeUseCaseFactory create(KQ3<CoroutineDispatchers> dispatcherProvider,
                                                   KQ3<GetChallengeRequest> requestProvider,
                                                   KQ3<BaseUrlDispatcher> networkProvider,
                                                   KQ3<FindMasterAccountUseCase> findMasterAccountProvider,
                                                   KQ3<GetClientTokenUseCase> clientTokenProvider,
                                                   KQ3<CommonEnvironment> commonProvider,
                                                   KQ3<EnvironmentDataMapper> mapperProvider) {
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
     * GetChallengeUseCase constructor, and commonProvider carries the CommonEnvironment.
     */
    public static GetChallengeUseCase newInstance(CoroutineDispatchers dispatcherProvider,
                                                 GetChallengeRequest requestProvider,
                                                 BaseUrlDispatcher networkProvider,
                                                 FindMasterAccountUseCase findMasterAccountProvider,
                                                 GetClientTokenUseCase clientTokenProvider,
                                                 CommonEnvironment commonProvider,
                                                 EnvironmentDataMapper mapperProvider) {
        return new GetChallengeUseCase(dispatcherProvider,
                requestProvider,
                networkProvider,
                findMasterAccountProvider,
                clientTokenProvider,
                commonProvider,
                mapperProvider);
    }


    /**
     * Fetches every dependency again per call. The nested use cases are whatever their providers
     * return at that moment.
     */
    @Override
    public GetChallengeUseCase get() {
        return newInstance(dispatcherProvider.get(),
                requestProvider.get(),
                networkProvider.get(),
                findMasterAccountProvider.get(),
                clientTokenProvider.get(),
                commonProvider.get(),
                mapperProvider.get());
    }
}
