/*
 * User choices in the logout sheet; wish turns each into an action.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

public enum class LogoutBottomsheetWish {
    COLLAPSE, CANCEL, LOGOUT_THIS_APP, LOGOUT_ALL_APPS, DELETE_ACCOUNT
}
