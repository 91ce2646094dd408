package com.yandex.passport.internal.upgrader;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies UpgradeStashUpdater instances, building a new one on each get().
 */
public final class AccountsUpdaterUpgraderFactory implements do1<UpgradeStashUpdater> {

    private final KQ3<AccountsUpdater> updaterProvider;
    private final KQ3<Clock> commonProvider;

    /**
     * commonProvider carries the Clock. Both providers stay unresolved until get().
     */
    public AccountsUpdaterUpgraderFactory(KQ3<AccountsUpdater> updaterProvider,
                                          KQ3<Clock> commonProvider) {
        this.updaterProvider = updaterProvider;
        this.commonProvider = commonProvider;
    }

    public static AccountsUpdaterUpgraderFactory create(KQ3<AccountsUpdater> updaterProvider,
                                                        KQ3<Clock> commonProvider) {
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
