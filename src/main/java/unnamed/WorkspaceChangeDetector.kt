/*
 * Remembers the last workspace id in the "messenger" shared preferences and reports whether the
 * config's current id differs from it; a missing id from the config counts as "default".
 */
package unnamed

import android.content.Context

class WorkspaceChangeDetector(context: Context, private val config: MessengerConfig) {
    private val preferences = context.getSharedPreferences("messenger", Context.MODE_PRIVATE)

    private val savedWorkspaceId: String?
        get() = preferences.getString(KEY_WORKSPACE_ID, null)

    private fun saveWorkspaceId(workspaceId: String) {
        preferences.edit().putString(KEY_WORKSPACE_ID, workspaceId).apply()
    }

    /**
     * The first call only saves the id and returns false; later calls return true once per change
     * and save the new id, so a switch from a to b returns true and then false on the next call.
     */
    fun checkWorkspaceChanged(): Boolean {
        val current = savedWorkspaceId
        val new = config.getWorkspaceId() ?: "default"
        if (current == null) {
            saveWorkspaceId(new)
            return false
        }
        return if (savedWorkspaceId != new) {
            saveWorkspaceId(new)
            true
        } else {
            false
        }
    }

    companion object {
        private const val KEY_WORKSPACE_ID = "workspace_id"
    }
}
