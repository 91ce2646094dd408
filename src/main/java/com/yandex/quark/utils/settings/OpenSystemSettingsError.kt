package com.yandex.quark.utils.settings

/** Why the system settings screen could not be opened. */
sealed class OpenSystemSettingsError {
    object NotReady : OpenSystemSettingsError()
    object Cancelled : OpenSystemSettingsError()
    object ActivityNotFound : OpenSystemSettingsError()
}
