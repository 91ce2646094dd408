/*
 * Reads and writes a Boolean key in SharedPreferences for PreferenceProperty, which supplies the
 * key name, the default value and the commit flag; a missing key yields the default.
 */
package unnamed

import android.content.SharedPreferences

class BooleanPreference(
    sharedPreferences: SharedPreferences,
    defaultValue: Boolean,
    name: String?,
    commit: Boolean,
    ignoreCache: Boolean
) : PreferenceProperty<Boolean>(
    sharedPreferences, defaultValue, name, commit, ignoreCache
) {
    override fun SharedPreferences.readPreference(
        name: String,
        defaultValue: Boolean
    ): Boolean {
        return getBoolean(name, defaultValue)
    }

    override fun SharedPreferences.writePreference(
        name: String,
        value: Boolean,
        commit: Boolean
    ) {
        val editor = edit()
        editor.putBoolean(name, value)
        // commit() writes synchronously on the calling thread, and its result is ignored here;
        // apply() updates memory at once and writes to disk in the background.
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
