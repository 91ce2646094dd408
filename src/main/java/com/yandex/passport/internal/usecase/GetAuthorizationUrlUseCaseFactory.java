/*
 * Creates GetAuthorizationUrlUseCase for Dagger from seven providers: dispatchers, bootstrap
 * accounts, a BaseUrlDispatcher, an AuthorizeByXTokenRequest, the track reporter, config storage
 * and the environment data mapper. Nothing is resolved at construction; get() asks each provider
 * once and forwards the results through newInstance, returning a new use case per call.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.TrackReporter;


public final class GetAuthorizationUrlUseCaseFactory implements Factory<GetAuthorizationUrlUseCase> {

    private final Provider<CoroutineDispatchers> dispatcherProvider;
    private final Provider<BootstrapAccountsProvider> accountsProvider;
    /**
     * Named networkProvider but typed as a BaseUrlDispatcher provider; it fills the third
     * constructor slot.
     */
    private final Provider<BaseUrlDispatcher> networkProvider;
    private final Provider<AuthorizeByXTokenRequest> requestProvider;
    private final Provider<TrackReporter> reporterProvider;
    /**
     * Supplies ConfigStorage, passed sixth, just before the mapper.
     */
    private final Provider<ConfigStorage> configProvider;
    private final Provider<EnvironmentDataMapper> mapperProvider;

    /**
     * Stores the providers without calling them or checking for null, so construction never fails
     * and triggers no dependency creation.
     */
    public GetAuthorizationUrlUseCaseFactory(Provider<CoroutineDispatchers> dispatcherProvider,
                                             Provider<BootstrapAccountsProvider> accountsProvider,
                                             Provider<BaseUrlDispatcher> networkProvider,
                                             Provider<AuthorizeByXTokenRequest> requestProvider,
                                             Provider<TrackReporter> reporterProvider,
                                             Provider<ConfigStorage> configProvider,
                                             Provider<EnvironmentDataMapper> mapperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.accountsProvider = accountsProvider;
        this.networkProvider = networkProvider;
        this.requestProvider = requestProvider;
        this.reporterProvider = reporterProvider;
        this.configProvider = configProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static counterpart of the constructor with identical argument order; it adds no caching, so
     * each factory it returns builds a new use case per get().
     */
    public static GetAuthorizationUrlUseCaseFactory create(Provider<CoroutineDispatchers> dispatcherProvider,
                                                           Provider<BootstrapAccountsProvider> accountsProvider,
                                                           Provider<BaseUrlDispatcher> networkProvider,
                                                           Provider<AuthorizeByXTokenRequest> requestProvider,
                                                           Provider<TrackReporter> reporterProvider,
                                                           Provider<ConfigStorage> configProvider,
                                                           Provider<EnvironmentDataMapper> mapperProvider) {
        return new GetAuthorizationUrlUseCaseFactory(dispatcherProvider,
                accountsProvider,
                networkProvider,
                requestProvider,
                reporterProvider,
                configProvider,
                mapperProvider);
    }

    /**
     * Builds the use case directly from instances; the order dispatchers, accounts, base URL
     * dispatcher, request, reporter, config, mapper must match the constructor, which the seven
     * distinct types enforce at compile time.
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

    @Override
    public GetAuthorizationUrlUseCase get() {
        // Left-to-right evaluation means a failure in, say, requestProvider.get() leaves the
        // reporter, config and mapper providers uncalled and propagates to the caller.
        return newInstance(dispatcherProvider.get(),
                accountsProvider.get(),
                networkProvider.get(),
                requestProvider.get(),
                reporterProvider.get(),
                configProvider.get(),
                mapperProvider.get());
    }
}
