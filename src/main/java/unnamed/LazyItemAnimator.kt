package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import androidx.compose.ui.Modifier

class LazyItemAnimator : hp2 {
    // Item size as last passed to [setSize]; starts at Int.MAX_VALUE.
    private val widthAnimation: g73 = vz4.a(Int.MAX_VALUE)
    private val heightAnimation: g73 = vz4.a(Int.MAX_VALUE)

    /**
     * When all three specs are null, the receiver is returned unchanged and no animate element is
     * appended.
     */
    override fun Modifier.b(
        fadeInSpec:
        Ns1<Float>?,
        placementSpec:
        Ns1<Wa2>?,
        fadeOutSpec:
        Ns1<Float>?
    ): Modifier {
        return if (fadeInSpec == null && placementSpec == null && fadeOutSpec == null) this
        else this then LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec)
    }

    /**
     * Width and height are written separately and are not validated.
     */
    fun setSize(width: Int, height: Int) {
        widthAnimation.g(width)
        heightAnimation.g(height)
    }
}
