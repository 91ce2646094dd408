/*
 * The two modes, bottom sheet or fullscreen, for showing the account list.
 */
package com.yandex.passport.api

enum class AccountListShowMode {
    BOTTOM_SHEET,
    FULLSCREEN
}
