// Stand-in for androidx.core's ActivityCompat (the members the code calls).
package androidx.core.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle

object ActivityCompat {
    @JvmStatic
    fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Boolean =
        activity.shouldShowRequestPermissionRationale(permission)

    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int, options: Bundle?) =
        activity.startActivityForResult(intent, requestCode, options)
}
