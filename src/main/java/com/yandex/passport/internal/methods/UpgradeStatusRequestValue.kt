/*
 * Pairs an upgrade status request type with UpgradeStatusKey, which writes it as its ordinal.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.upgrader.UpgradeStatusRequestType

internal class UpgradeStatusRequestValue(
    requestType: UpgradeStatusRequestType
) : KeyedValue<UpgradeStatusRequestType>(UpgradeStatusKey, requestType)
