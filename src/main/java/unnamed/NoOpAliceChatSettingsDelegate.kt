/*
 * Implements the settings delegate with no effect. Observers are neither stored nor notified,
 * showSettings does nothing, and a new settings object built with false is returned on each call.
 */
package unnamed

import com.yandex.quark.webchat.capability.settings.AliceChatSettingsDelegate

class NoOpAliceChatSettingsDelegate : AliceChatSettingsDelegate {
    override fun setAliceChatSettingsObserver(observer: AliceChatSettingsDelegate.AliceChatSettingsObserver) {
    }

    override fun clearAliceChatSettingsObserver() {
    }

    override fun showSettings() {
    }

    override fun getCurrentSettings(): AliceChatSettingsDelegate.AliceChatSettings {
        return AliceChatSettingsDelegate.AliceChatSettings(false)
    }
}
