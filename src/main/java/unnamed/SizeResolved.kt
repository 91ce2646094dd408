package unnamed

/** One side of a requested size; Auto leaves it to the source. */
sealed class SizeResolved {
    object Auto : SizeResolved() {
        override fun toString(): String = "Auto"
    }
}
