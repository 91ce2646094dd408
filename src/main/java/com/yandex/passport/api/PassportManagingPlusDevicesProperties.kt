package com.yandex.passport.api

/** What the screen for managing Plus devices opens with (read by `ManagingPlusDevicesProperties`). */
interface PassportManagingPlusDevicesProperties {
    val theme: PassportTheme
    val uid: PassportUid
    val service: String
    val brand: String
    val isForceShowManagingPlusDevices: Boolean
}
