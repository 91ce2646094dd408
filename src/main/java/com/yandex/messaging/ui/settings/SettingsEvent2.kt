package com.yandex.messaging.ui.settings

sealed class SettingsEvent2 {
    /**
     * Carries no data, so one shared instance serves every recreate request.
     */
    data object RecreateActivity : SettingsEvent2()
}
