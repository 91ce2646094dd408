package com.yandex.passport.api.limited

/**
 * Settings of the limited (no-UI) mode of the SDK.
 */
interface LimitedPassport {
    val isEnabled: Boolean

    object Disabled : LimitedPassport {
        override val isEnabled: Boolean = false
    }
}
