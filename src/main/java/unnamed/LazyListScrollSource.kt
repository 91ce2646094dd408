package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState

internal fun LazyListState.createScrollSource(reverse: Boolean): LazyScrollSource {
    return object : LazyScrollSource {
        override fun itemCount(): Int {
            // The count is the sum of x().k() and x().b().
            return x().k() + x().b()
        }

        override suspend fun scrollToItem(index: Int) {
            this@createScrollSource.L(index)
        }

        override fun minScrollOffset(): Float {
            return androidx.compose.foundation.lazy.layout.k.b(
                s(),
                t(),
            )
        }

        override fun maxScrollOffset(): Float {
            return androidx.compose.foundation.lazy.layout.k.a(
                s(),
                t(),
                d()
            )
        }

        /**
         * Reverse flips both signs: (1, -1) becomes (-1, 1).
         */
        override fun scrollDirection(): ScrollStep {
            return if (reverse) {
                ScrollStep(-1, 1)
            } else {
                ScrollStep(1, -1)
            }
        }

        override fun scrollOrientation(): Int {
            // Vertical lists go through lb2.f and any other orientation through lb2.g, both
            // applied to x().a().
            return if (x().c() == Orientation.Vertical)
                lb2.f(x().a())
            else
                lb2.g(x().a())
        }
    }
}
