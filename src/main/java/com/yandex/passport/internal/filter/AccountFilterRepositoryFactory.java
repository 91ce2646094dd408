/*
 * Supplies AccountFilterRepository instances from four dependencies: FilterRulesStorage,
 * ApplicationDetailsProvider, a String and VersionComparator. The constructor only stores the
 * providers, and nothing is resolved until get(). get() asks each provider in turn and passes the
 * four results to create, which calls the repository constructor with them in the same order.
 */
package com.yandex.passport.internal.filter;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.common.ApplicationDetailsProvider;


public final class AccountFilterRepositoryFactory implements Factory<AccountFilterRepository> {
    private final Provider<FilterRulesStorage> rulesStorageProvider;
    private final Provider<ApplicationDetailsProvider> commonConfigProvider;
    /**
     * The third argument is a plain String from this provider. create passes it through as
     * accountName with no checks, so an empty or null value reaches the repository unchanged.
     */
    private final Provider<String> accountNameProvider;
    private final Provider<VersionComparator> filterEngineProvider;

    public AccountFilterRepositoryFactory(
            Provider<FilterRulesStorage> rulesStorageProvider,
            Provider<ApplicationDetailsProvider> commonConfigProvider,
            Provider<String> accountNameProvider,
            Provider<VersionComparator> filterEngineProvider) {
        this.rulesStorageProvider = rulesStorageProvider;
        this.commonConfigProvider = commonConfigProvider;
        this.accountNameProvider = accountNameProvider;
        this.filterEngineProvider = filterEngineProvider;
    }

    public static AccountFilterRepositoryFactory of(
            Provider<FilterRulesStorage> rulesStorageProvider,
            Provider<ApplicationDetailsProvider> commonConfigProvider,
            Provider<String> accountNameProvider,
            Provider<VersionComparator> filterEngineProvider) {
        return new AccountFilterRepositoryFactory(rulesStorageProvider, commonConfigProvider, accountNameProvider, filterEngineProvider);
    }

    public static AccountFilterRepository create(
            FilterRulesStorage rulesStorage,
            ApplicationDetailsProvider applicationDetailsProvider,
            String accountName,
            VersionComparator filterEngine) {
        return new AccountFilterRepository(rulesStorage, applicationDetailsProvider, accountName, filterEngine);
    }

    @Override
    public AccountFilterRepository get() {
        // Java evaluates these arguments left to right, so the storage provider is asked first and
        // the VersionComparator provider last. A provider that throws stops the call before later
        // ones run and before any repository is built.
        return create(
                rulesStorageProvider.get(),
                commonConfigProvider.get(),
                accountNameProvider.get(),
                filterEngineProvider.get()
        );
    }
}
