/*
 * Dagger factory for SyncService, built from an Android Context and an AccountSynchronizer. get()
 * resolves both providers on each call, and newInstance passes them to the SyncService
 * constructor, so every call returns a new SyncService.
 */
package com.yandex.passport.internal.core.sync;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountSynchronizer;


public final class SyncServiceFactory implements Factory<SyncService> {
    private final Provider<Context> contextProvider;
    /**
     * Despite its name, this field supplies the AccountSynchronizer, not an accounts list.
     */
    private final Provider<AccountSynchronizer> accountsProvider;

    public SyncServiceFactory(
            Provider<Context> contextProvider,
            Provider<AccountSynchronizer> accountsProvider) {
        this.contextProvider = contextProvider;
        this.accountsProvider = accountsProvider;
    }

    public static SyncServiceFactory create(
            Provider<Context> contextProvider,
            Provider<AccountSynchronizer> accountsProvider) {
        return new SyncServiceFactory(contextProvider, accountsProvider);
    }

    public static SyncService newInstance(Context context, AccountSynchronizer accountSynchronizer) {
        return new SyncService(context, accountSynchronizer);
    }

    @Override
    public SyncService get() {
        return newInstance(contextProvider.get(), accountsProvider.get());
    }
}
