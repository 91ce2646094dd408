/*
 * Dagger factory for LinkageCore with its single AccountsUpdater dependency. get() resolves the
 * updater provider on every call and hands it to newInstance, which constructs a new LinkageCore.
 */
package com.yandex.passport.internal.core.linkage;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.core.accounts.AccountsUpdater;


public final class LinkageCoreFactory implements Factory<LinkageCore> {
    private final Provider<AccountsUpdater> updaterProvider;

    public LinkageCoreFactory(Provider<AccountsUpdater> updaterProvider) {
        this.updaterProvider = updaterProvider;
    }

    public static LinkageCoreFactory create(Provider<AccountsUpdater> updaterProvider) {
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
