package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.internal.core.accounts.AccountsUpdater;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Each get() returns a new LinkageCore built on whatever updater the provider returns at that
 * moment.
 */
public final class LinkageCoreFactory implements AuthToken<LinkageCore> {
    private final BrickProvider<AccountsUpdater> updaterProvider;

    public LinkageCoreFactory(BrickProvider<AccountsUpdater> updaterProvider) {
        this.updaterProvider = updaterProvider;
    }

    public static LinkageCoreFactory create(BrickProvider<AccountsUpdater> updaterProvider) {
        return new LinkageCoreFactory(updaterProvider);
    }

    public static LinkageCore newInstance(AccountsUpdater updater) {
        return new LinkageCore(updater);
    }

    @Override
    public LinkageCore get() {
        return newInstance(updaterProvider.get());
    }
}
