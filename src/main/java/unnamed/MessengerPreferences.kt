/*
 * Persists messenger settings in the private "messenger" SharedPreferences file: the environment
 * as an enum ordinal, a default profile id and a set of previous profile ids. Every getter reads
 * the file again, so nothing is cached in this object.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import com.yandex.messaging.MessengerEnvironment

class MessengerPreferences(context: Context) {

    private val preferences =
        context.getSharedPreferences("messenger", Context.MODE_PRIVATE)

    val environment: MessengerEnvironment?
        get() {
            // -1 marks no environment; any stored ordinal with no matching entry, -1 included,
            // reads back as null. Reordering the enum entries changes which environment a stored
            // ordinal maps to.
            val envInt = preferences.getInt(PREF_ENV, -1)
            return MessengerEnvironment.values().find { it.ordinal == envInt }
        }

    fun setEnvironment(environment: MessengerEnvironment?) {
        preferences.edit {
            putInt(PREF_ENV, environment?.ordinal ?: -1)
        }
    }

    var defaultProfileId: String?
        get() {
            return preferences.getString(PREF_PROFILE_ID_DEFAULT, null)
        }
        set(value) {
            preferences.edit {
                // Writing null removes the key, so the getter returns null afterwards.
                putString(PREF_PROFILE_ID_DEFAULT, value)
            }
        }

    /**
     * Stores set of previous profile ids.
     */
    var previousProfileIds: Set<String>
        get() {
            // A missing set reads as empty rather than null.
            return preferences.getStringSet(PREF_PREVIOUS_PROFILE_IDS, null) ?: emptySet()
        }
        set(value) {
            preferences.edit {
                putStringSet(PREF_PREVIOUS_PROFILE_IDS, value)
            }
        }

    companion object {
        private const val PREF_PROFILE_ID_DEFAULT = "profile_default_id"
        private const val PREF_PREVIOUS_PROFILE_IDS = "prev_profile_ids"
        private const val PREF_ENV = "MESSENGER_ENVIRONMENT"
    }
}
