/*
 * Listener whose onEvent ignores events unless overridden; DefaultListener is that no-op.
 */
package unnamed

open class EventListener4 {

    open fun onEvent(event: Any) {}


    internal object DefaultListener : EventListener4()
}
