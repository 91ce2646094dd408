package unnamed

/**
 * A map view that follows the activity: started while an activity is attached, stopped when it
 * goes.
 */
interface MapViewHost {
    fun onStart()
    fun onStop()
}
