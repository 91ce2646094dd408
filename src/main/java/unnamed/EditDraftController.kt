package unnamed

import android.content.SharedPreferences

/**
 * The chat's unfinished edit of a sent message, kept in the preferences under the chat's key: the edited
 * message's timestamp (EditMessageController goes back to editing it when the chat opens again).
 */
class EditDraftController(private val preferences: SharedPreferences, private val chatKey: String) {

    class EditDraft(val messageTimestamp: Long)

    fun loadDraft(): EditDraft? {
        val key = KEY_PREFIX + chatKey
        return if (preferences.contains(key)) EditDraft(preferences.getLong(key, 0L)) else null
    }

    private companion object {
        const val KEY_PREFIX = "edit_draft_"
    }
}
