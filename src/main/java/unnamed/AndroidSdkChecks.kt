/*
 * Exposes a flag that is true on API level 34 or newer.
 */
package unnamed

import android.os.Build

internal object AndroidSdkChecks {

    val isApi34Available: Boolean = (Build.VERSION.SDK_INT >= 34)
}
