package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.TrackReporter;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Builds a new GetAuthorizationUrlUseCase on every get(). Nothing is cached between calls.
 */
public final class GetAuthorizationUrlUseCaseFactory implements do1<GetAuthorizationUrlUseCase> {

    private final KQ3<CoroutineDispatchers> dispatcherProvider;
    private final KQ3<BootstrapAccountsProvider> accountsProvider;
    private final KQ3<BaseUrlDispatcher> networkProvider;
    private final KQ3<AuthorizeByXTokenRequest> requestProvider;
    private final KQ3<TrackReporter> reporterProvider;
    private final KQ3<ConfigStorage> configProvider;
    private final KQ3<EnvironmentDataMapper> mapperProvider;

    /**
     * Stores seven providers without resolving them. networkProvider holds the BaseUrlDispatcher
     * and configProvider the ConfigStorage.
     */
    public GetAuthorizationUrlUseCaseFactory(KQ3<CoroutineDispatchers> dispatcherProvider,
                                             KQ3<BootstrapAccountsProvider> accountsProvider,
                                             KQ3<BaseUrlDispatcher> networkProvider,
                                             KQ3<AuthorizeByXTokenRequest> requestProvider,
                                             KQ3<TrackReporter> reporterProvider,
                                             KQ3<ConfigStorage> configProvider,
                                             KQ3<EnvironmentDataMapper> mapperProvider) {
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
    public static GetAuthorizationUrlUseCaseFactory create(KQ3<CoroutineDispatchers> dispatcherProvider,
                                                           KQ3<BootstrapAccountsProvider> accountsProvider,
                                                           KQ3<BaseUrlDispatcher> networkProvider,
                                                           KQ3<AuthorizeByXTokenRequest> requestProvider,
                                                           KQ3<TrackReporter> reporterProvider,
                                                           KQ3<ConfigStorage> configProvider,
                                                           KQ3<EnvironmentDataMapper> mapperProvider) {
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
