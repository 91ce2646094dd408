/*
 * Maps an upgrade status to a yes or no: only NEEDED and REQUIRED mean the account should be
 * upgraded.
 */
package com.yandex.passport.api

fun PassportAccountUpgradeStatus.shouldAccountBeUpgraded(): Boolean {
    return when (this) {
        PassportAccountUpgradeStatus.NOT_NEEDED, PassportAccountUpgradeStatus.SKIPPED -> false
        PassportAccountUpgradeStatus.NEEDED, PassportAccountUpgradeStatus.REQUIRED -> true
    }
}
