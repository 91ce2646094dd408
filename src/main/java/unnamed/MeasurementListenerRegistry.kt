/*
 * Adds and removes Measurement listeners, each call returning a Boolean.
 */
package unnamed

interface MeasurementListenerRegistry {
    fun addListener(listener: Measurement): Boolean
    fun removeListener(listener: Measurement): Boolean
}
