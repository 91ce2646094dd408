/*
 * Produces GetUpgradeUrlUseCase for Dagger from providers of bootstrap accounts, the
 * complete-status request, the environment data mapper and context utilities. Providers are stored
 * untouched and resolved only when get() runs; each call builds a new use case through
 * newInstance. No CoroutineDispatchers provider is taken here, unlike the other use case factories
 * in this package, so this use case gets no dispatcher from its factory.
 */
package com.yandex.passport.internal.upgrader;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;


public final class GetUpgradeUrlUseCaseFactory implements Factory<GetUpgradeUrlUseCase> {

    private final Provider<BootstrapAccountsProvider> accountsProvider;
    private final Provider<CompleteStatusRequest> completeStatusRequestProvider;
    private final Provider<EnvironmentDataMapper> mapperProvider;
    private final Provider<ContextUtils> contextUtilsProvider;

    public GetUpgradeUrlUseCaseFactory(Provider<BootstrapAccountsProvider> accountsProvider,
                                       Provider<CompleteStatusRequest> completeStatusRequestProvider,
                                       Provider<EnvironmentDataMapper> mapperProvider,
                                       Provider<ContextUtils> contextUtilsProvider) {
        this.accountsProvider = accountsProvider;
        this.completeStatusRequestProvider = completeStatusRequestProvider;
        this.mapperProvider = mapperProvider;
        this.contextUtilsProvider = contextUtilsProvider;
    }

    public static GetUpgradeUrlUseCaseFactory create(Provider<BootstrapAccountsProvider> accountsProvider,
                                                     Provider<CompleteStatusRequest> completeStatusRequestProvider,
                                                     Provider<EnvironmentDataMapper> mapperProvider,
                                                     Provider<ContextUtils> contextUtilsProvider) {
        return new GetUpgradeUrlUseCaseFactory(accountsProvider,
                completeStatusRequestProvider,
                mapperProvider,
                contextUtilsProvider);
    }

    /**
     * Parameter order is accounts, request, mapper, then ContextUtils;
     * GetUpgradeStatusUseCaseFactory passes ContextUtils before its mapper, so argument lists
     * cannot be copied across unchanged.
     */
    public static GetUpgradeUrlUseCase newInstance(BootstrapAccountsProvider accountsProvider,
                                                   CompleteStatusRequest completeStatusRequestProvider,
                                                   EnvironmentDataMapper mapperProvider,
                                                   ContextUtils contextUtilsProvider) {
        return new GetUpgradeUrlUseCase(accountsProvider,
                completeStatusRequestProvider,
                mapperProvider,
                contextUtilsProvider);
    }

    @Override
    public GetUpgradeUrlUseCase get() {
        // Each provider is asked exactly once per call, left to right; a throwing provider stops
        // construction before later ones are reached.
        return newInstance(accountsProvider.get(),
                completeStatusRequestProvider.get(),
                mapperProvider.get(),
                contextUtilsProvider.get());
    }
}
