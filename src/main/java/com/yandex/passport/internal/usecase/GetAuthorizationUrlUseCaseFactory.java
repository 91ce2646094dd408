package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.TrackReporter;

import dagger.internal.Factory;

/**
 * Builds a new GetAuthorizationUrlUseCase on every get(). Nothing is cached between calls.
 */
public final class GetAuthorizationUrlUseCaseFactory implements Factory<GetAuthorizationUrlUseCase> {

    private final Factory<CoroutineDispatchers> dispatcherProvider;
    private final Factory<BootstrapAccountsProvider> accountsProvider;
    private final Factory<BaseUrlDispatcher> networkProvider;
    private final Factory<AuthorizeByXTokenRequest> requestProvider;
    private final Factory<TrackReporter> reporterProvider;
    private final Factory<ConfigStorage> configProvider;
    private final Factory<EnvironmentDataMapper> mapperProvider;

    /**
     * Stores seven providers without resolving them. networkProvider holds the BaseUrlDispatcher
     * and configProvider the ConfigStorage.
     */
    public GetAuthorizationUrlUseCaseFactory(Factory<CoroutineDispatchers> dispatcherProvider,
                                             Factory<BootstrapAccountsProvider> accountsProvider,
                                             Factory<BaseUrlDispatcher> networkProvider,
                                             Factory<AuthorizeByXTokenRequest> requestProvider,
                                             Factory<TrackReporter> reporterProvider,
                                             Factory<ConfigStorage> configProvider,
                                             Factory<EnvironmentDataMapper> mapperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.accountsProvider = accountsProvider;
        this.networkProvider = networkProvider;
        this.requestProvider = requestProvider;
        this.reporterProvider = reporterProvider;
        this.configProvider = configProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static twin of the constructor, taking the same providers in the same order.
     */
    public static GetAuthorizationUrlUseCaseFactory create(Factory<CoroutineDispatchers> dispatcherProvider,
                                                           Factory<BootstrapAccountsProvider> accountsProvider,
                                                           Factory<BaseUrlDispatcher> networkProvider,
                                                           Factory<AuthorizeByXTokenRequest> requestProvider,
                                                           Factory<TrackReporter> reporterProvider,
                                                           Factory<ConfigStorage> configProvider,
                                                           Factory<EnvironmentDataMapper> mapperProvider) {
        return new GetAuthorizationUrlUseCaseFactory(dispatcherProvider,
                accountsProvider,
                networkProvider,
                requestProvider,
                reporterProvider,
                configProvider,
                mapperProvider);
    }

    /**
     * The parameters are resolved instances, passed unchanged. Their order must match the use case
     * constructor exactly, since the call below is purely positional.
     */
    public static GetAuthorizationUrlUseCase newInstance(CoroutineDispatchers dispatcherProvider,
                                                         BootstrapAccountsProvider accountsProvider,
                                                         BaseUrlDispatcher networkProvider,
                                                         AuthorizeByXTokenRequest requestProvider,
                                                         TrackReporter reporterProvider,
                                                         ConfigStorage configProvider,
                                                         EnvironmentDataMapper mapperProvider) {
        return new GetAuthorizationUrlUseCase(dispatcherProvider,
                accountsProvider,
                networkProvider,
                requestProvider,
                reporterProvider,
                configProvider,
                mapperProvider);
    }

    /**
     * Each call resolves all seven providers in field order. If one throws, no use case is built.
     */
    @Override
    public GetAuthorizationUrlUseCase get() {
        return newInstance(dispatcherProvider.get(),
                accountsProvider.get(),
                networkProvider.get(),
                requestProvider.get(),
                reporterProvider.get(),
                configProvider.get(),
                mapperProvider.get());
    }
}
