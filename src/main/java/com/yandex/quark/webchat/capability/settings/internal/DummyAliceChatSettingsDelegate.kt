/*
 * No-op settings delegate: showing and observer calls do nothing, and silent mode always reads as
 * disabled.
 */
package com.yandex.quark.webchat.capability.settings.internal

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.webchat.capability.settings.AliceChatSettingsDelegate

@InternalApi
class DummyAliceChatSettingsDelegate : AliceChatSettingsDelegate {
    override fun showSettings() = Unit

    override fun setAliceChatSettingsObserver(observer: AliceChatSettingsDelegate.AliceChatSettingsObserver) = Unit

    override fun clearAliceChatSettingsObserver() = Unit

    /**
     * Builds a new instance per call; data class equality makes them compare equal.
     */
    override fun getCurrentSettings() = AliceChatSettingsDelegate.AliceChatSettings(isSilentModeEnabled = false)
}
