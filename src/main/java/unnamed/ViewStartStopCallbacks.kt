/*
 * Both hooks default to doing nothing, so implementers override only what they need.
 */
package unnamed

interface ViewStartStopCallbacks {
    fun onStart() = Unit
    fun onStop() = Unit
}
