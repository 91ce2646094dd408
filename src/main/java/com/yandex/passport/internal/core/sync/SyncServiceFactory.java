package com.yandex.passport.internal.core.sync;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountSynchronizer;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a new SyncService on each get(), asking the context provider before the synchronizer
 * provider.
 */
public final class SyncServiceFactory implements AuthToken<SyncService> {
    private final BrickProvider<Context> contextProvider;
    private final BrickProvider<AccountSynchronizer> accountsProvider;

    public SyncServiceFactory(
            BrickProvider<Context> contextProvider,
            BrickProvider<AccountSynchronizer> accountsProvider) {
        this.contextProvider = contextProvider;
        this.accountsProvider = accountsProvider;
    }

    public static SyncServiceFactory create(
            BrickProvider<Context> contextProvider,
            BrickProvider<AccountSynchronizer> accountsProvider) {
        return new SyncServiceFactory(contextProvider, accountsProvider);
    }

    /**
     * Direct construction path for callers that already hold both dependencies.
     */
    public static SyncService newInstance(Context context, AccountSynchronizer accountSynchronizer) {
        return new SyncService(context, accountSynchronizer);
    }

    @Override
    public SyncService get() {
        return newInstance(contextProvider.get(), accountsProvider.get());
    }
}
