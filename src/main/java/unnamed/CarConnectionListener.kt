/*
 * Declares a single callback that receives each CarConnectionEvent.
 */
package unnamed

internal interface CarConnectionListener {
    fun onEvent(event: CarConnectionEvent)
}
