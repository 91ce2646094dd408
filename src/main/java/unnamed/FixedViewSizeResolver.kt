/*
 * A Coil view size resolver whose equality and hash depend only on the view and the
 * subtractPadding flag, so resolvers with the same view and flag compare equal.
 */
package unnamed

import android.view.View
import coil.size.ViewSizeResolver

class FixedViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewSizeResolver<T> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedViewSizeResolver<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
