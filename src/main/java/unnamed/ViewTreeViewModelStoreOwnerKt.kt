package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner

@Composable
public fun findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
    // Reads a composition local's current value, so it must run inside composition. The result may
    // be null.
    val comp = ViewTreeViewModelStoreOwner.get(LocalView.current)
    return comp
}
