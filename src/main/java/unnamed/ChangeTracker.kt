package unnamed

/**
 * A utility class for tracking and managing updates to a prop value.
 *
 * @param keyFunction A function that computes a key for the prop of type [Prop].
 * @param updaterFactory A factory function that creates a [PlacemarkUpdater] for the prop of type [Prop].
 */
class ChangeTracker<Prop : Any> internal constructor(
    private val keyFunction: (Prop) -> Any?,
    private val updaterFactory: (Prop) -> PlacemarkUpdater<Prop>
) {
    /**
     * The current prop being tracked.
     */
    private var currentValue: Prop? = null

    /**
     * The pending updater created by the last update, if any.
     */
    private var pendingUpdater: PlacemarkUpdater<Prop>? = null


    /**
     * Resets the tracker by clearing the stored prop and updater.
     */
    fun reset() {
        currentValue = null
        pendingUpdater = null
    }

    /**
     * Retrieves the current prop value being tracked.
     *
     * @return The current prop of type [Prop], or null if no prop has been committed yet.
     */
    fun getCurrentValue(): Prop? = currentValue

    /**
     * Updates the tracker with a new prop.
     *
     * If the `key` of the new prop is different from the current one, a new updater is created
     * and kept as pending. If the `key` is the same, the pending updater is cleared.
     *
     * @param newValue The new prop to track.
     * @return The new updater, or null if the `key` of the new prop matches the current one.
     */
    fun update(newValue: Prop): PlacemarkUpdater<Prop>? {
        // With no current value the compared key is null, so a new prop whose key is null creates
        // no updater.
        val newKey = keyFunction(newValue)
        val currentKey = currentValue?.let { keyFunction(it) }
        // Only keys are compared; currentValue itself changes only in commit.
        if (newKey != currentKey) {
            pendingUpdater = updaterFactory(newValue)
            return pendingUpdater
        } else {
            // An update with the tracked key discards any earlier pending updater, so the next
            // commit keeps the old value.
            pendingUpdater = null
            return null
        }
    }

    /**
     * Takes the value of the pending updater, if there is one, as the current prop
     * and clears the pending updater.
     *
     * This should be called after an update to finalize the operation.
     */
    fun commit() {
        // The new current value comes from the updater's value, not from the prop passed to
        // update.
        pendingUpdater?.let { currentValue = it.value }
        pendingUpdater = null
    }
}
