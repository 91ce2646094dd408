/*
 * Returns the Android POST_NOTIFICATIONS permission name for permission requests.
 */
package unnamed

import android.Manifest

object PostNotificationsPermission {

    fun getPermission(): String {
        return Manifest.permission.POST_NOTIFICATIONS
    }
}
