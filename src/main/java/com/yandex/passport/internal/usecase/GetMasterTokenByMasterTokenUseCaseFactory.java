/*
 * Builds GetMasterTokenByMasterTokenUseCase for Dagger from providers of dispatchers,
 * PassportProperties, the GetClientOrMasterTokenByMasterTokenRequest and the environment data
 * mapper. Providers are held until get(), which resolves the four in order and returns a new use
 * case from newInstance every time.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties;


public final class GetMasterTokenByMasterTokenUseCaseFactory implements Factory<GetMasterTokenByMasterTokenUseCase> {

    private final Provider<CoroutineDispatchers> dispatcherProvider;
    private final Provider<PassportProperties> propertiesProvider;
    /**
     * Same request type that GetClientTokenUseCaseFactory takes; here it is the third of only four
     * dependencies, with no storage, push or reporting dependencies involved.
     */
    private final Provider<GetClientOrMasterTokenByMasterTokenRequest> requestProvider;
    private final Provider<EnvironmentDataMapper> mapperProvider;

    /**
     * Keeps the providers uncalled, so creating the factory creates none of the dependencies.
     */
    public GetMasterTokenByMasterTokenUseCaseFactory(Provider<CoroutineDispatchers> dispatcherProvider,
                                                     Provider<PassportProperties> propertiesProvider,
                                                     Provider<GetClientOrMasterTokenByMasterTokenRequest> requestProvider,
                                                     Provider<EnvironmentDataMapper> mapperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.propertiesProvider = propertiesProvider;
        this.requestProvider = requestProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static counterpart of the constructor; it stores the same four providers with no checks.
     */
    public static GetMasterTokenByMasterTokenUseCaseFactory create(Provider<CoroutineDispatchers> dispatcherProvider,
                                                                   Provider<PassportProperties> propertiesProvider,
                                                                   Provider<GetClientOrMasterTokenByMasterTokenRequest> requestProvider,
                                                                   Provider<EnvironmentDataMapper> mapperProvider) {
        return new GetMasterTokenByMasterTokenUseCaseFactory(dispatcherProvider,
                propertiesProvider,
                requestProvider,
                mapperProvider);
    }


    /**
     * Direct construction path from ready instances, in the order dispatchers, properties,
     * request, mapper expected by the constructor.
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

    @Override
    public GetMasterTokenByMasterTokenUseCase get() {
        // Resolution is left to right; if propertiesProvider.get() throws, the request and mapper
        // providers are never called.
        return newInstance(dispatcherProvider.get(),
                propertiesProvider.get(),
                requestProvider.get(),
                mapperProvider.get());
    }
}
