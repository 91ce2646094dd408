package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * Gives any LifecycleOwner a LifecycleCoroutineScope built from its own lifecycle.
 */
fun LifecycleOwner.createLifecycleScope(): LifecycleCoroutineScope {
    return lifecycleScope
}
