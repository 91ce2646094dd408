package com.yandex.messaging.ui.settings

/**
 * The settings screen's buttons; a button's id is its name here (the top and bottom button
 * factories give these ids, any other id is an organization's).
 */
enum class SettingsButtonId {
    Theme,
    ChatListCompactMode,
    SupportChat,
    Help,
    Logout,
    Notifications,
    Sound,
    Vibration,
    DebugPanel,
    SavedMessages,
    Folders,
    AboutApp,
    PrivatePolicy,
    Login,
    YandexId,
    InviteLink,
    GroupCalls;

    companion object {
        fun valueOfOrNull(id: String): SettingsButtonId? = entries.firstOrNull { it.name == id }
    }
}
