package unnamed

/** How many locations the ring-buffer logger keeps. */
data class RingBufferConfig(
    val ringBufferSize: Int,
)
