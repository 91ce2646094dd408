// Stand-in for androidx.core:core's PackageInfoCompat (an AAR, not on the class path): the called
// member, as the library reads it.
package androidx.core.content.pm

import android.content.pm.PackageInfo
import android.os.Build

object PackageInfoCompat {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getLongVersionCode(info: PackageInfo): Long =
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
}
