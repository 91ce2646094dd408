package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Keeps access to a picked file: a document opened through ACTION_OPEN_DOCUMENT stays readable after the picker closes. */
object GalleryUris {
    @JvmStatic
    fun track(uri: Uri?, activity: Activity, action: String?) {
        if (uri == null || action != Intent.ACTION_OPEN_DOCUMENT) return
        try {
            activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: SecurityException) {
            Logger.d("GalleryUris", "No persistable grant for $uri", e)
        }
    }
}
