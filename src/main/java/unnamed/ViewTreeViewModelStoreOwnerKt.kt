/*
 * Lets a composable find the ViewModelStoreOwner of its hosting View's tree, or get null.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

@Composable
public fun findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
    // The lookup starts from LocalView, the View hosting this composition.
    val comp = LocalView.current.findViewTreeViewModelStoreOwner()
    return comp
}
