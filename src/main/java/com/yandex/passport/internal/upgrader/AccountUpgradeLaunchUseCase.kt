package com.yandex.passport.internal.upgrader

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter

/**
 * The upgrade screen's start (its page address from [GetUpgradeUrlUseCase]), as its factory builds it;
 * no file calls a member of it.
 */
internal class AccountUpgradeLaunchUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    getUpgradeUrlUseCase: GetUpgradeUrlUseCase,
    accountsProvider: BootstrapAccountsProvider,
    reporter: AccountUpgradeReporter,
)
