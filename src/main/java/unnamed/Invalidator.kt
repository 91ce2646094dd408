/*
 * A contract to acquire and release a view, reporting whether it is invalidating.
 */
package unnamed

import android.view.View

interface Invalidator {
    val isInvalidating: Boolean
    fun acquire(view: View)
    fun release(view: View)
}
