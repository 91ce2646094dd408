/*
 * Reads the secure "navigation_mode" setting and maps it to AndroidNavigationMode; a missing
 * setting reads as 0 and gives ThreeButtons, and any value other than 0 to 2 gives Unknown.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import com.yx360.design.compose.atoms.utils.AndroidNavigationMode

fun Context.getNavigationMode(): AndroidNavigationMode {
    val mode = Settings.Secure.getInt(
        contentResolver,
        "navigation_mode",
        0,
    )

    return when (mode) {
        0 -> AndroidNavigationMode.ThreeButtons
        1 -> AndroidNavigationMode.TwoButtons
        2 -> AndroidNavigationMode.Gesture
        else -> AndroidNavigationMode.Unknown
    }
}
