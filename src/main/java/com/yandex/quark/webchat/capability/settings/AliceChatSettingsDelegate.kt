/*
 * Contract for opening the chat settings screen and reporting settings, via a replaceable observer
 * and an on-demand read of the current values.
 */
package com.yandex.quark.webchat.capability.settings

interface AliceChatSettingsDelegate {

    data class AliceChatSettings(
        val isSilentModeEnabled: Boolean,
    )

    /**
     * Receives the whole settings snapshot rather than a single changed field.
     */
    fun interface AliceChatSettingsObserver {
        fun onSettingsChanged(settings: AliceChatSettings)
    }

    /**
     * Show Alice Chat settings
     */
    fun showSettings()

    fun setAliceChatSettingsObserver(observer: AliceChatSettingsObserver)

    fun clearAliceChatSettingsObserver()

    fun getCurrentSettings(): AliceChatSettings
}
