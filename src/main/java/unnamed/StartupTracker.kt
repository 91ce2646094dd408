package unnamed

/** Marks the messenger activity's creation in the startup measurement. */
interface StartupTracker {
    fun onActivityCreate()
}
