package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.k

/**
 * Gives any LifecycleHost a LifecycleCoroutineScope built from its own lifecycle.
 */
fun LifecycleHost.createLifecycleScope(): LifecycleCoroutineScope {
    return k.a(lifecycle)
}
