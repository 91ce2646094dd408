package unnamed

/**
 * Blend modes as indexes in android.graphics.BlendMode's order (see BlendModeMapping); written
 * from its caller, ColorFilterWrapper.createFromColor, whose default is a tint.
 */
object ColorBlendMode {
    /** A tint: the colour drawn where the content is (SRC_IN). */
    const val DefaultTint: Int = 5
}
