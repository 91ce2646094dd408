package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.client.BackendClientChooser;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a new AccountLinker on each get(). Each provider is asked once per call.
 */
public final class AccountLinkerFactory implements AuthToken<AccountLinker> {
    private final BrickProvider<BootstrapAccountsProvider> accountsProvider;
    private final BrickProvider<AccountsUpdater> accountsUpdaterProvider;
    private final BrickProvider<BackendClientChooser> networkClientProvider;

    public AccountLinkerFactory(
            BrickProvider<BootstrapAccountsProvider> accountsProvider,
            BrickProvider<AccountsUpdater> accountsUpdaterProvider,
            BrickProvider<BackendClientChooser> networkClientProvider) {
        this.accountsProvider = accountsProvider;
        this.accountsUpdaterProvider = accountsUpdaterProvider;
        this.networkClientProvider = networkClientProvider;
    }

    public static AccountLinkerFactory create(
            BrickProvider<BootstrapAccountsProvider> accountsProvider,
            BrickProvider<AccountsUpdater> accountsUpdaterProvider,
            BrickProvider<BackendClientChooser> networkClientProvider) {
        return new AccountLinkerFactory(accountsProvider, accountsUpdaterProvider, networkClientProvider);
    }

    /**
     * Same wiring as get(), for callers that already hold all three dependencies.
     */
    public static AccountLinker newInstance(
            BootstrapAccountsProvider accounts,
            AccountsUpdater accountsUpdater, BackendClientChooser networkClient) {
        return new AccountLinker(accounts, accountsUpdater, networkClient);
    }

    @Override
    public AccountLinker get() {
        // Argument order must match the AccountLinker constructor: accounts, updater, network
        // client.
        return newInstance(
                accountsProvider.get(),
                accountsUpdaterProvider.get(), networkClientProvider.get());
    }
}
