package unnamed

/** Checks on requested sizes. */
internal object Sizes {
    /** True when both sides are left to the source: the image keeps its own size. */
    fun isOriginal(size: Size3): Boolean = size == Size3.Auto
}
