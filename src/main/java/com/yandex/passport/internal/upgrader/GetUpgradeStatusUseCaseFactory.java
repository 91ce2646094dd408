/*
 * Assembles GetUpgradeStatusUseCase for Dagger from seven providers: dispatchers, bootstrap
 * accounts, the complete-status request, context utilities, the upgrade stash updater, the upgrade
 * reporter and the environment data mapper. create and the constructor only keep the providers;
 * get() resolves each one once, in declaration order, and passes the values through newInstance to
 * the use case constructor. Every get() call yields a new use case object, since nothing here is
 * cached.
 */
package com.yandex.passport.internal.upgrader;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;


public final class GetUpgradeStatusUseCaseFactory implements Factory<GetUpgradeStatusUseCase> {

    private final Provider<CoroutineDispatchers> dispatcherProvider;
    private final Provider<BootstrapAccountsProvider> accountsProvider;
    private final Provider<CompleteStatusRequest> completeStatusRequestProvider;
    private final Provider<ContextUtils> contextUtilsProvider;
    private final Provider<UpgradeStashUpdater> updaterProvider;
    private final Provider<AccountUpgradeReporter> reporterProvider;
    private final Provider<EnvironmentDataMapper> mapperProvider;

    public GetUpgradeStatusUseCaseFactory(Provider<CoroutineDispatchers> dispatcherProvider,
                                          Provider<BootstrapAccountsProvider> accountsProvider,
                                          Provider<CompleteStatusRequest> completeStatusRequestProvider,
                                          Provider<ContextUtils> contextUtilsProvider,
                                          Provider<UpgradeStashUpdater> updaterProvider,
                                          Provider<AccountUpgradeReporter> reporterProvider,
                                          Provider<EnvironmentDataMapper> mapperProvider) {
        // Provider fields are never null-checked; a null passed to the constructor only surfaces
        // as a NullPointerException when get() dereferences it.
        this.dispatcherProvider = dispatcherProvider;
        this.accountsProvider = accountsProvider;
        this.completeStatusRequestProvider = completeStatusRequestProvider;
        this.contextUtilsProvider = contextUtilsProvider;
        this.updaterProvider = updaterProvider;
        this.reporterProvider = reporterProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static alternative to the constructor that adds no checks or caching.
     */
    public static GetUpgradeStatusUseCaseFactory create(Provider<CoroutineDispatchers> dispatcherProvider,
                                                        Provider<BootstrapAccountsProvider> accountsProvider,
                                                        Provider<CompleteStatusRequest> completeStatusRequestProvider,
                                                        Provider<ContextUtils> contextUtilsProvider,
                                                        Provider<UpgradeStashUpdater> updaterProvider,
                                                        Provider<AccountUpgradeReporter> reporterProvider,
                                                        Provider<EnvironmentDataMapper> mapperProvider) {
        return new GetUpgradeStatusUseCaseFactory(dispatcherProvider,
                accountsProvider,
                completeStatusRequestProvider,
                contextUtilsProvider,
                updaterProvider,
                reporterProvider,
                mapperProvider);
    }

    /**
     * The parameters hold resolved instances despite their Provider names; their order differs
     * from GetUpgradeUrlUseCase's, which puts the mapper before ContextUtils, and the compiler
     * catches a mismatch because each parameter type is distinct.
     */
    public static GetUpgradeStatusUseCase newInstance(CoroutineDispatchers dispatcherProvider,
                                                      BootstrapAccountsProvider accountsProvider,
                                                      CompleteStatusRequest completeStatusRequestProvider,
                                                      ContextUtils contextUtilsProvider,
                                                      UpgradeStashUpdater updaterProvider,
                                                      AccountUpgradeReporter reporterProvider,
                                                      EnvironmentDataMapper mapperProvider) {
        // Argument order must match the GetUpgradeStatusUseCase constructor; with seven distinct
        // types, any misplacement fails to compile rather than silently swapping dependencies.
        return new GetUpgradeStatusUseCase(dispatcherProvider,
                accountsProvider,
                completeStatusRequestProvider,
                contextUtilsProvider,
                updaterProvider,
                reporterProvider,
                mapperProvider);
    }

    @Override
    public GetUpgradeStatusUseCase get() {
        // Providers are called left to right; if, say, the reporter provider throws, the mapper
        // provider is never asked and the exception reaches the caller of get().
        return newInstance(dispatcherProvider.get(),
                accountsProvider.get(),
                completeStatusRequestProvider.get(),
                contextUtilsProvider.get(),
                updaterProvider.get(),
                reporterProvider.get(),
                mapperProvider.get());
    }
}
