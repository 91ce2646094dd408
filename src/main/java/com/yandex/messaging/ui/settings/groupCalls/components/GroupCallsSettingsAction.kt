/*
 * Lists the actions the group calls settings screen can send: going back, or toggling either of
 * its two switches with the new checked value.
 */
package com.yandex.messaging.ui.settings.groupCalls.components

sealed class GroupCallsSettingsAction {
    data object NavigateBackClicked : GroupCallsSettingsAction()
    class FirstSwitchChanged(val checked: Boolean) : GroupCallsSettingsAction()
    class SecondSwitchChanged(val checked: Boolean) : GroupCallsSettingsAction()
}
