/*
 * Models what the settings screen shows: Initial before preference values are known, then Content
 * holding the camera and microphone default-off flags.
 */
package com.yandex.messaging.ui.settings.groupCalls

internal sealed class GroupCallsSettingsUiState {

    data object Initial : GroupCallsSettingsUiState()

    data class Content(
        val disableCameraByDefault: Boolean,
        val disableMicByDefault: Boolean,
    ) : GroupCallsSettingsUiState()

    companion object {

        /**
         * Its two-Boolean shape matches what combine expects, so the view model can pass it as a
         * function reference.
         */
        fun valueOf(
            disableCameraByDefault: Boolean,
            disableMicByDefault: Boolean,
        ): GroupCallsSettingsUiState {
            return Content(
                disableCameraByDefault = disableCameraByDefault,
                disableMicByDefault = disableMicByDefault,
            )
        }
    }
}
