package unnamed

import android.content.SharedPreferences

/**
 * The editor of the preferences a SharedPreferencesWrapper reads.
 */
class SharedPreferencesEditor(private val editor: SharedPreferences.Editor)
