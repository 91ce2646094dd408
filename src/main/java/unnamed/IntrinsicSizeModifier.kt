package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable

import androidx.compose.ui.Modifier

abstract class IntrinsicSizeModifier : Modifier.Node(), androidx.compose.ui.node.c {
    /**
     * Each intrinsic measurement passes its argument unchanged to the matching call on the
     * measurable.
     */
    override fun IntrinsicsScope.J(measurable: IntrinsicMeasurable, height: Int): Int =
        measurable.o0(height)

    override fun IntrinsicsScope.n(measurable: IntrinsicMeasurable, height: Int): Int =
        measurable.n0(height)

    override fun IntrinsicsScope.r(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.N(width)

    override fun IntrinsicsScope.u(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.f0(width)
}
