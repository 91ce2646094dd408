package unnamed

/**
 * lastKnownVelocity defaults to zero when no measured velocity is given.
 */
interface Draggable {

    /**
     * drag [Draggable] to [newOffset] with [lastKnownVelocity]
     */
    fun dragTo(newOffset: Float, lastKnownVelocity: Float = 0f)
}
