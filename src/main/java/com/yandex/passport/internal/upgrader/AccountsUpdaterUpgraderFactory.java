package com.yandex.passport.internal.upgrader;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;

import dagger.internal.Factory;

/**
 * Supplies UpgradeStashUpdater instances, building a new one on each get().
 */
public final class AccountsUpdaterUpgraderFactory implements Factory<UpgradeStashUpdater> {

    private final Factory<AccountsUpdater> updaterProvider;
    private final Factory<Clock> commonProvider;

    /**
     * commonProvider carries the Clock. Both providers stay unresolved until get().
     */
    public AccountsUpdaterUpgraderFactory(Factory<AccountsUpdater> updaterProvider,
                                          Factory<Clock> commonProvider) {
        this.updaterProvider = updaterProvider;
        this.commonProvider = commonProvider;
    }

    public static AccountsUpdaterUpgraderFactory create(Factory<AccountsUpdater> updaterProvider,
                                                        Factory<Clock> commonProvider) {
        return new AccountsUpdaterUpgraderFactory(updaterProvider, commonProvider);
    }

    public static UpgradeStashUpdater newInstance(AccountsUpdater updaterProvider, Clock commonProvider) {
        return new UpgradeStashUpdater(updaterProvider, commonProvider);
    }

    /**
     * Fetches the updater and clock on every call.
     */
    @Override
    public UpgradeStashUpdater get() {
        return newInstance(updaterProvider.get(), commonProvider.get());
    }
}
