/*
 * Lists the steps the logout sheet's view model asks its activity to take.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour

/**
 * What the logout sheet asks its screen to do.
 */
sealed interface LogoutAction {
    object Dismiss : LogoutAction

    /**
     * The behaviour picks which token the activity's logout drops.
     */
    data class Logout(val properties: LogoutProperties, val behaviour: LogoutBehaviour) : LogoutAction

    data class DeleteAccount(val properties: LogoutProperties) : LogoutAction

    /**
     * The activity closes the sheet cancelled for this, as for Dismiss.
     */
    data class Error(val throwable: Throwable) : LogoutAction
}
