/*
 * Enum key that stores an UpgradeStatusRequestType as its ordinal under "passport-upgrade-status".
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.upgrader.UpgradeStatusRequestType

internal object UpgradeStatusKey : EnumKey<UpgradeStatusRequestType>(
    "passport-upgrade-status",
    UpgradeStatusRequestType::class
)
