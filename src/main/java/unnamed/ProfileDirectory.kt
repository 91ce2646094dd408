/*
 * Builds each profile's directory under the app's no-backup files area, creating it on demand. It
 * also reports an analytics event when that directory is still missing.
 */
package unnamed

import android.content.Context
import com.yandex.messaging.profile.ProfileComponent
import java.io.File

class ProfileDirectory(private val context: Context) {
    /**
     * getProfileDir already calls mkdirs, so this event fires only when creation failed.
     */
    fun reportMissingDir(component: ProfileComponent, profileId: String) {
        val dir = getProfileDir(profileId)
        if (!dir.exists()) {
            component.getAnalytics().reportEvent("profile dir not created",
                mapOf("dir" to dir.toString()))
        }
    }

    fun getProfileDir(profileId: String): File {
        val massengerDir = File(context.noBackupFilesDir, "messenger")
        val result = File(massengerDir, profileId).also {
            it.mkdirs()
            val exists = it.exists()
            // The failure is raised only while assertions are enabled. Otherwise the File is
            // returned even if it does not exist.
            if (!Assertions.isDisabled() && !exists) {
                Assertions.fail("Dir $it was not created")
            }
        }
        return result
    }
}
