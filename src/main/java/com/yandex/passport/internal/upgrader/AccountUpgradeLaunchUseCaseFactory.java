/*
 * Builds AccountUpgradeLaunchUseCase instances for Dagger from four providers: coroutine
 * dispatchers, the upgrade URL use case, bootstrap accounts and the upgrade reporter. The
 * constructor and create only store the providers, so nothing is resolved until get() runs. Each
 * get() pulls one value from every provider and hands them to newInstance, which calls the use
 * case constructor and returns a fresh object every time.
 */
package com.yandex.passport.internal.upgrader;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;


public final class AccountUpgradeLaunchUseCaseFactory implements Factory<AccountUpgradeLaunchUseCase> {

    /**
     * Providers are kept rather than their values so each get() asks them again; whether that
     * yields a shared or a new dependency is up to each provider.
     */
    private final Provider<CoroutineDispatchers> dispatcherProvider;
    private final Provider<GetUpgradeUrlUseCase> getUpgradeUrlUseCaseProvider;
    private final Provider<BootstrapAccountsProvider> accountsProvider;
    private final Provider<AccountUpgradeReporter> reporterProvider;

    public AccountUpgradeLaunchUseCaseFactory(Provider<CoroutineDispatchers> dispatcherProvider,
                                              Provider<GetUpgradeUrlUseCase> getUpgradeUrlUseCaseProvider,
                                              Provider<BootstrapAccountsProvider> accountsProvider,
                                              Provider<AccountUpgradeReporter> reporterProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.getUpgradeUrlUseCaseProvider = getUpgradeUrlUseCaseProvider;
        this.accountsProvider = accountsProvider;
        this.reporterProvider = reporterProvider;
    }

    public static AccountUpgradeLaunchUseCaseFactory create(Provider<CoroutineDispatchers> dispatcherProvider,
                                                            Provider<GetUpgradeUrlUseCase> getUpgradeUrlUseCaseProvider,
                                                            Provider<BootstrapAccountsProvider> accountsProvider,
                                                            Provider<AccountUpgradeReporter> reporterProvider) {
        return new AccountUpgradeLaunchUseCaseFactory(dispatcherProvider,
                getUpgradeUrlUseCaseProvider,
                accountsProvider,
                reporterProvider);
    }

    /**
     * Lets callers build the use case from ready instances without any Provider, in the same
     * argument order that get() uses.
     */
    public static AccountUpgradeLaunchUseCase newInstance(CoroutineDispatchers dispatcherProvider,
                                                          GetUpgradeUrlUseCase getUpgradeUrlUseCase,
                                                          BootstrapAccountsProvider accountsProvider,
                                                          AccountUpgradeReporter reporterProvider) {
        return new AccountUpgradeLaunchUseCase(dispatcherProvider,
                getUpgradeUrlUseCase,
                accountsProvider,
                reporterProvider);
    }

    @Override
    public AccountUpgradeLaunchUseCase get() {
        // Arguments are evaluated left to right, so if a provider's get() throws, later providers
        // are not asked and no use case is built.
        return newInstance(dispatcherProvider.get(),
                getUpgradeUrlUseCaseProvider.get(),
                accountsProvider.get(),
                reporterProvider.get());
    }
}
