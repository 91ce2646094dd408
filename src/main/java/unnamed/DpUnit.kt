package unnamed

/** A size in density-independent pixels, kept as its Float value. */
object DpUnit {
    fun of(value: Float): Float = value
}
