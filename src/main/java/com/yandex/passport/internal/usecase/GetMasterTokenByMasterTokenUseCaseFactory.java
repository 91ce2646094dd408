package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Builds a new GetMasterTokenByMasterTokenUseCase on every get(). It shares the same request type
 * that GetClientTokenUseCaseFactory uses.
 */
public final class GetMasterTokenByMasterTokenUseCaseFactory implements do1<GetMasterTokenByMasterTokenUseCase> {

    private final KQ3<CoroutineDispatchers> dispatcherProvider;
    private final KQ3<PassportProperties> propertiesProvider;
    private final KQ3<GetClientOrMasterTokenByMasterTokenRequest> requestProvider;
    private final KQ3<EnvironmentDataMapper> mapperProvider;

    /**
     * Only stores the four providers. Nothing is resolved until get().
     */
    public GetMasterTokenByMasterTokenUseCaseFactory(KQ3<CoroutineDispatchers> dispatcherProvider,
                                                     KQ3<PassportProperties> propertiesProvider,
                                                     KQ3<GetClientOrMasterTokenByMasterTokenRequest> requestProvider,
                                                     KQ3<EnvironmentDataMapper> mapperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.propertiesProvider = propertiesProvider;
        this.requestProvider = requestProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static twin of the constructor, with the same parameter order.
     */
    public static GetMasterTokenByMasterTokenUseCaseFactory create(KQ3<CoroutineDispatchers> dispatcherProvider,
                                                                   KQ3<PassportProperties> propertiesProvider,
                                                                   KQ3<GetClientOrMasterTokenByMasterTokenRequest> requestProvider,
                                                                   KQ3<EnvironmentDataMapper> mapperProvider) {
        return new GetMasterTokenByMasterTokenUseCaseFactory(dispatcherProvider,
                propertiesProvider,
                requestProvider,
                mapperProvider);
    }


    /**
     * These parameters are resolved instances, passed positionally: dispatchers, properties,
     * request, mapper.
     */
    public static GetMasterTokenByMasterTokenUseCase newInstance(CoroutineDispatchers dispatcherProvider,
                                                                 PassportProperties propertiesProvider,
                                                                 GetClientOrMasterTokenByMasterTokenRequest requestProvider,
                                                                 EnvironmentDataMapper mapperProvider) {
        return new GetMasterTokenByMasterTokenUseCase(dispatcherProvider,
                propertiesProvider,
                requestProvider,
                mapperProvider);
    }

    /**
     * Fetches all four dependencies again on each call.
     */
    @Override
    public GetMasterTokenByMasterTokenUseCase get() {
        return newInstance(dispatcherProvider.get(),
                propertiesProvider.get(),
                requestProvider.get(),
                mapperProvider.get());
    }
}
