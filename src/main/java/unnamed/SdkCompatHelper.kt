/*
 * Returns flags from the API 31 helper on Android 12 and later, and 0 on older versions.
 */
package unnamed

import android.content.Context
import android.os.Build

object SdkCompatHelper {
    fun getFlags(context: Context): Int =
        if (Build.VERSION.SDK_INT >= 31) SdkCompatHelperApi31.getFlags(context) else 0
}
