package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

@Composable
public fun findViewTreeViewModelStoreOwner(): Do5? {
    // Reads a composition local's current value, so it must run inside composition. The result may
    // be null.
    val comp = Bp5.a(AndroidCompositionLocals_androidKt.j().current)
    return comp
}
