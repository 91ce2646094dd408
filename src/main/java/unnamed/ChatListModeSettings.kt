/*
 * Compact chat list mode is on only when the stored preference (false if absent) and the
 * experiment flag are both true; both are read again on every access.
 */
package unnamed

import android.content.SharedPreferences

class ChatListModeSettings(
    private val viewPreferences: SharedPreferences,
    private val experimentConfig: ExperimentConfig
) {
    val isCompactChatListModeOn: Boolean
        get() = viewPreferences.getBoolean("compact_chat_list_mode_on", false) && ExperimentFlags.isCompactChatListEnabled(
            experimentConfig
        )
}
