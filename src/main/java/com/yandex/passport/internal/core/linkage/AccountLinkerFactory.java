/*
 * Dagger factory that builds AccountLinker objects from three providers. create only wraps the
 * providers. Each get() asks every provider for its current value and passes the values to
 * newInstance, which calls the AccountLinker constructor, so every get() returns a new
 * AccountLinker.
 */
package com.yandex.passport.internal.core.linkage;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.client.BackendClientChooser;


public final class AccountLinkerFactory implements Factory<AccountLinker> {
    private final Provider<BootstrapAccountsProvider> accountsProvider;
    private final Provider<AccountsUpdater> accountsUpdaterProvider;
    private final Provider<BackendClientChooser> networkClientProvider;

    public AccountLinkerFactory(
            Provider<BootstrapAccountsProvider> accountsProvider,
            Provider<AccountsUpdater> accountsUpdaterProvider,
            Provider<BackendClientChooser> networkClientProvider) {
        this.accountsProvider = accountsProvider;
        this.accountsUpdaterProvider = accountsUpdaterProvider;
        this.networkClientProvider = networkClientProvider;
    }

    public static AccountLinkerFactory create(
            Provider<BootstrapAccountsProvider> accountsProvider,
            Provider<AccountsUpdater> accountsUpdaterProvider,
            Provider<BackendClientChooser> networkClientProvider) {
        return new AccountLinkerFactory(accountsProvider, accountsUpdaterProvider, networkClientProvider);
    }

    /**
     * Static entry point that needs no providers. get() goes through it, so both paths build the
     * linker with the same argument order: accounts, updater, network chooser.
     */
    public static AccountLinker newInstance(
            BootstrapAccountsProvider accounts,
            AccountsUpdater accountsUpdater, BackendClientChooser networkClient) {
        return new AccountLinker(accounts, accountsUpdater, networkClient);
    }

    @Override
    public AccountLinker get() {
        // Providers are resolved on each call and not cached in fields. Whatever scoping they
        // carry decides whether dependencies are shared between linkers.
        return newInstance(
                accountsProvider.get(),
                accountsUpdaterProvider.get(), networkClientProvider.get());
    }
}
