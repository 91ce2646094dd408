package com.yandex.passport.internal.ui.account_upgrade

import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase

/**
 * The upgrade screen's model over [AccountUpgradeLaunchUseCase], as its factory builds it; no file calls
 * a member of it.
 */
internal class AccountUpgraderViewModel(upgradeLaunchUseCase: AccountUpgradeLaunchUseCase) : ViewModel()
