/*
 * Closed set of clicks the blocked-users screen can report: every variant is a singleton except
 * UserToggled, which carries the id of the user whose selection flips.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

sealed class BlockedUsersAction {

    data object NavigateBackClicked : BlockedUsersAction()

    data object EditClicked : BlockedUsersAction()

    data object CancelEditingClicked : BlockedUsersAction()

    data object UnblockClicked : BlockedUsersAction()

    class UserToggled(val userId: String) : BlockedUsersAction()

    data object SelectAllClicked : BlockedUsersAction()
}
