package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * The traceEventStart call is paired with traceEventEnd after the systemBars read, and both sit behind the same isTraceInProgress() check.
 */
@Suppress("UNCHECKED_CAST")
public object SystemBarsInsets {
    /** The system bars' insets, called below with the caller's composer. */
    private val systemBars: @Composable WindowInsets.Companion.() -> WindowInsets = { WindowInsets.systemBars }

    @JvmStatic
    public fun getSystemBarsForVisualComponents(companion: WindowInsets.Companion, composer: Composer, changed: Int): WindowInsets {
        if (isTraceInProgress()) {
            traceEventStart(2011811170, changed, -1, "androidx.compose.material3.internal.<get-systemBarsForVisualComponents> (SystemBarsDefaultInsets.android.kt:23)")
        }
        // Only bits 1 to 3 of changed (0xe is binary 1110) are passed on to systemBars.
        val insetsValue = (systemBars as Function3<WindowInsets.Companion, Composer, Int, WindowInsets>)(companion, composer, changed and 0xe)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return insetsValue
    }
}
