/*
 * Draws the group calls settings as a column with a heading and two switch rows. The composable
 * keeps no state of its own: the checked values come from the caller, and each toggle is reported
 * only as an action through actionHandler.
 */
package com.yandex.messaging.ui.settings.groupCalls.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.SettingsItemContent
import unnamed.SettingsItemControl
import unnamed.SettingsItemTrailing
import unnamed.SettingsListItem
import unnamed.StringRes
import unnamed.DsHeading
import androidx.compose.ui.res.stringResource

@Composable
internal fun GroupCallsSettingsContent(
    firstSwitchChecked: Boolean,
    secondSwitchChecked: Boolean,
    actionHandler: (GroupCallsSettingsAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        DsHeading(stringResource(StringRes.groupCallsSettingsHeader))
        // The switch shows firstSwitchChecked rather than remembering its own state. It changes on
        // screen only after the caller handles FirstSwitchChanged and passes in the new value.
        SettingsListItem(
            SettingsItemContent.Title(
                title = stringResource(StringRes.groupCallsSettingsFirstSwitch),
            ),
            SettingsItemTrailing.Switch,
            SettingsItemControl.Switch(
                isChecked = firstSwitchChecked,
                onToggle = {
                    actionHandler(GroupCallsSettingsAction.FirstSwitchChanged(it))
                }
            ),
        )
        // Follows the same pattern as the first row, driven by secondSwitchChecked and reporting
        // toggles as SecondSwitchChanged.
        SettingsListItem(
            SettingsItemContent.Title(
                title = stringResource(StringRes.groupCallsSettingsSecondSwitch),
            ),
            SettingsItemTrailing.Switch,
            SettingsItemControl.Switch(
                isChecked = secondSwitchChecked,
                onToggle = {
                    actionHandler(GroupCallsSettingsAction.SecondSwitchChanged(it))
                }
            ),
        )
    }
}
