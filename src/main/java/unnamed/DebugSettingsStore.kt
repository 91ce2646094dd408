/*
 * Reads debug settings from a private SharedPreferences file, which is looked up anew on every
 * access.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class DebugSettingsStore(private val context: Context) {

    /**
     * Null when the key is absent: the default -1, or any stored negative value, fails the takeIf
     * check.
     */
    val workspaceVersion: Int?
        get() = prefs
            .getInt(
                KEY_WORKSPACE_VERSION,
                -1
            )
            .takeIf { it >= 0 }

    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)


    private companion object {

        const val PREFS_FILENAME = "debug_settings_prefs_filename"
        const val KEY_WORKSPACE_VERSION = "debug_settings_messenger_workspace_version_key"

    }
}
