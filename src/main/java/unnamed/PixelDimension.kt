package unnamed

/** A [SizeResolved] of a fixed number of pixels. */
class PixelDimension(val px: Int) : SizeResolved() {
    override fun equals(other: Any?): Boolean = other is PixelDimension && px == other.px
    override fun hashCode(): Int = px
    override fun toString(): String = px.toString()
}

/** The dimension of [px] pixels (ScreenSizeProvider's larger screen side). */
fun pixelDimension(px: Int): SizeResolved = PixelDimension(px)
