/*
 * Sends each settings screen action to the view model. Back requests closing, and each switch's
 * new checked state is passed on as a disabled flag.
 */
package com.yandex.messaging.ui.settings.groupCalls.components

import com.yandex.messaging.ui.settings.groupCalls.GroupCallsSettingsViewModel

internal fun GroupCallsSettingsViewModel.handleAction(
    action: GroupCallsSettingsAction,
) {
    when (action) {
        GroupCallsSettingsAction.NavigateBackClicked -> requestClose()
        is GroupCallsSettingsAction.FirstSwitchChanged -> setCameraDisabled(action.checked)
        is GroupCallsSettingsAction.SecondSwitchChanged -> setMicDisabled(action.checked)
    }
}
