package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Moves the view settings (the keys the settings screens and the chat list read from the view
 * preferences) out of the SDK's preferences, where they used to be kept, into the view preferences.
 * A value already in the view preferences stays; each moved key leaves the SDK's preferences, so a
 * second run finds nothing to move.
 */
object ViewPreferencesMigrator {
    private val VIEW_KEYS = listOf(
        "disable_all_notifications",
        "notifications_sound",
        "notifications_vibration",
        "enable_discovery",
        "enable_users_suggest",
        "compact_chat_list_mode_on",
        "disable_camera_for_group_call",
        "disable_mic_for_group_call",
    )

    @JvmStatic
    fun migrate(context: Context, sdkPrefs: SharedPreferences, viewPrefs: SharedPreferences) {
        val moved = VIEW_KEYS.filter { sdkPrefs.contains(it) }
        if (moved.isEmpty()) return
        val viewEditor = viewPrefs.edit()
        for (key in moved) {
            if (!viewPrefs.contains(key)) {
                (sdkPrefs.all[key] as? Boolean)?.let { viewEditor.putBoolean(key, it) }
            }
        }
        viewEditor.apply()
        val sdkEditor = sdkPrefs.edit()
        moved.forEach { sdkEditor.remove(it) }
        sdkEditor.apply()
    }
}
