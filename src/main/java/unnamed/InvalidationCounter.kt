/*
 * Counts invalidation requests: the view is invalidated when the count rises from zero and when it
 * falls back to zero.
 */
package unnamed

import android.view.View

public class InvalidationCounter : Invalidator {
    private var count = 0;

    override val isInvalidating: Boolean
        get() = count != 0

    override fun acquire(view: View) {
        count++

        if (count == 1) {
            view.invalidate()
        }
    }

    override fun release(view: View) {
        // A release with no matching acquire is ignored, so the count never goes negative.
        if (count > 0) {
            count--
            if (count == 0) {
                view.invalidate()
            }
        }
    }
}
