package unnamed

interface ViewportSurface {
    fun getWidth(): Int

    fun getHeight(): Int

    /**
     * Density is reported as an Int.
     */
    fun getDensity(): Int

    fun invalidate()

    companion object Holder
}
