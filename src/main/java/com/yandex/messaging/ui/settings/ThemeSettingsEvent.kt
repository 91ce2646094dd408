/*
 * Lists the one-off events the theme settings screen can emit, currently only activity recreation.
 */
package com.yandex.messaging.ui.settings

sealed class ThemeSettingsEvent {
    data object RecreateActivity : ThemeSettingsEvent()
}
