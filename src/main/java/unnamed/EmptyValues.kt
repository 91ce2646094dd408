package unnamed

/** Shared zero-length arrays for collections that hold nothing yet. */
object EmptyValues {
    @JvmField
    val EmptyLongArray = LongArray(0)
}
