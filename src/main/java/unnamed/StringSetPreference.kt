/*
 * Set<String> preference that reads with getStringSet and writes through an editor, using commit()
 * to write synchronously or apply() to write asynchronously, depending on the commit flag.
 */
package unnamed

import android.content.SharedPreferences

internal class StringSetPreference(
    sharedPreferences: SharedPreferences,
    defaultValue: Set<String>,
    name: String,
    commit: Boolean,
    ignoreCache: Boolean,
) :
    PreferenceProperty<Set<String>>(
        sharedPreferences,
        defaultValue,
        name,
        commit,
        ignoreCache,
    ) {

    /**
     * The elvis operator falls back to the default if the platform call returns null.
     */
    override fun SharedPreferences.readPreference(
        name: String,
        defaultValue: Set<String>,
    ): Set<String> =
        getStringSet(name, defaultValue) ?: defaultValue

    override fun SharedPreferences.writePreference(
        name: String,
        value: Set<String>,
        commit: Boolean,
    ) {
        val editor = edit()
        editor.putStringSet(name, value)
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
