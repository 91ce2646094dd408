/*
 * Maps each supported settings screen to the Settings intent action that the opener launches.
 */
package com.yandex.quark.utils.settings

import android.annotation.SuppressLint
import android.provider.Settings

enum class SystemSettingsType {
    /**
     * Suppresses lint about this action constant being newer than the minimum API level.
     */
    @SuppressLint("InlinedApi")
    SCHEDULE_EXACT_ALARM_SETTINGS {
        override val action: String
            get() = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
    },

    APPLICATION_DETAILS_SETTINGS {
        override val action: String
            get() = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    };

    abstract val action: String
}
