package unnamed

/**
 * Always scales source with [value].
 */
internal data class FixedScale(val value: Float) : ContentScale {
    /**
     * Source and destination sizes are ignored; both axes use value.
     */
    override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long = ScaleFactor(value, value)
}
