/*
 * The look the SDK's screens take: light, dark, system's or custom light.
 */
package com.yandex.passport.api

enum class PassportTheme {
    LIGHT,
    DARK,
    FOLLOW_SYSTEM,
    LIGHT_CUSTOM
}
