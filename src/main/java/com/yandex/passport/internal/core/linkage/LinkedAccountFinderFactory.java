/*
 * Dagger factory for LinkedAccountFinder. It keeps a BootstrapAccountsProvider provider and a
 * Clock provider. Each get() resolves both and passes them through newInstance to the
 * LinkedAccountFinder constructor, so every call yields a new finder.
 */
package com.yandex.passport.internal.core.linkage;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;


public final class LinkedAccountFinderFactory implements Factory<LinkedAccountFinder> {
    private final Provider<BootstrapAccountsProvider> accountsProvider;
    private final Provider<Clock> environmentProvider;

    public LinkedAccountFinderFactory(
            Provider<BootstrapAccountsProvider> accountsProvider,
            Provider<Clock> environmentProvider) {
        this.accountsProvider = accountsProvider;
        this.environmentProvider = environmentProvider;
    }

    public static LinkedAccountFinderFactory create(
            Provider<BootstrapAccountsProvider> accountsProvider,
            Provider<Clock> environmentProvider) {
        return new LinkedAccountFinderFactory(accountsProvider, environmentProvider);
    }

    public static LinkedAccountFinder newInstance(
            BootstrapAccountsProvider accounts, Clock environment) {
        return new LinkedAccountFinder(accounts, environment);
    }

    @Override
    public LinkedAccountFinder get() {
        // The Clock value becomes the finder's environment field, the time source its link checks
        // use. A different clock, such as a fixed one, changes which links match.
        return newInstance(
                accountsProvider.get(), environmentProvider.get());
    }
}
