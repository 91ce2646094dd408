/*
 * Adapts SharedPreferences to PreferencesStore. String sets are wrapped in ValueWrapper, edits in
 * SharedPreferencesEditor, and getAll copies entries into a fresh map.
 */
package unnamed

import android.content.SharedPreferences

private class SharedPreferencesWrapper(private val preferences: SharedPreferences) :
    PreferencesStore {

    override fun getStringSet(key: String, def: ValueWrapper<String>): ValueWrapper<String> =
        ValueWrapper(preferences.getStringSet(key, def.value)!!)

    override fun edit() = SharedPreferencesEditor(preferences.edit())

    override fun getAll(): Map<String, Any> {
        return preferences.all
            .asSequence()
            .map {
                // A null stored value makes !! throw NullPointerException for the whole getAll
                // call.
                it.key to it.value!!
            }.toMap()
    }
}
