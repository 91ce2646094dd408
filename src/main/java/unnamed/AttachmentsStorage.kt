/*
 * Stores one boolean flag in private shared preferences so it survives restarts. The setter writes
 * it through the edit extension and the getter reads it back, returning false when it was never
 * written.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit

internal class AttachmentsStorage(appContext: Context) : AttachmentsSettings {

    private val prefs = appContext.getSharedPreferences(
        PREF_NAME,
        Context.MODE_PRIVATE
    )

    override fun setForceChooserFinish(value: Boolean) {
        prefs.edit {
            putBoolean(KEY_FORCE_CHOOSER_FINISH, value)
        }
    }

    override fun isForceChooserFinish(): Boolean = prefs.getBoolean(KEY_FORCE_CHOOSER_FINISH, false)

    companion object {
        private const val PREF_NAME = "attachments_storage"
        private const val KEY_FORCE_CHOOSER_FINISH = "attachments_key_force_chooser_finish"
    }

}
