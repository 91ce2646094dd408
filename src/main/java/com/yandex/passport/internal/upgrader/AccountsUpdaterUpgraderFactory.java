/*
 * Builds UpgradeStashUpdater objects for Dagger from an AccountsUpdater provider and a Clock
 * provider. The providers are stored at construction and only resolved in get(), which passes both
 * values to newInstance and returns a new updater on each call.
 */
package com.yandex.passport.internal.upgrader;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;


public final class AccountsUpdaterUpgraderFactory implements Factory<UpgradeStashUpdater> {

    private final Provider<AccountsUpdater> updaterProvider;
    /**
     * Supplies the Clock, the second constructor argument of UpgradeStashUpdater.
     */
    private final Provider<Clock> commonProvider;

    public AccountsUpdaterUpgraderFactory(Provider<AccountsUpdater> updaterProvider,
                                          Provider<Clock> commonProvider) {
        this.updaterProvider = updaterProvider;
        this.commonProvider = commonProvider;
    }

    public static AccountsUpdaterUpgraderFactory create(Provider<AccountsUpdater> updaterProvider,
                                                        Provider<Clock> commonProvider) {
        return new AccountsUpdaterUpgraderFactory(updaterProvider, commonProvider);
    }

    public static UpgradeStashUpdater newInstance(AccountsUpdater updaterProvider, Clock commonProvider) {
        return new UpgradeStashUpdater(updaterProvider, commonProvider);
    }

    @Override
    public UpgradeStashUpdater get() {
        return newInstance(updaterProvider.get(), commonProvider.get());
    }
}
