package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a new LinkedAccountFinder on every get(). Nothing is cached here.
 */
public final class LinkedAccountFinderFactory implements AuthToken<LinkedAccountFinder> {
    private final BrickProvider<BootstrapAccountsProvider> accountsProvider;
    private final BrickProvider<Clock> environmentProvider;

    public LinkedAccountFinderFactory(
            BrickProvider<BootstrapAccountsProvider> accountsProvider,
            BrickProvider<Clock> environmentProvider) {
        this.accountsProvider = accountsProvider;
        this.environmentProvider = environmentProvider;
    }

    public static LinkedAccountFinderFactory create(
            BrickProvider<BootstrapAccountsProvider> accountsProvider,
            BrickProvider<Clock> environmentProvider) {
        return new LinkedAccountFinderFactory(accountsProvider, environmentProvider);
    }

    /**
     * Builds a finder straight from existing instances, without going through the providers.
     */
    public static LinkedAccountFinder newInstance(
            BootstrapAccountsProvider accounts, Clock environment) {
        return new LinkedAccountFinder(accounts, environment);
    }

    @Override
    public LinkedAccountFinder get() {
        // Both providers are asked on every call, accounts first.
        return newInstance(
                accountsProvider.get(), environmentProvider.get());
    }
}
