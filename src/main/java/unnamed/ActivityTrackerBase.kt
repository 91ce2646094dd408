/*
 * Turns app-wide activity lifecycle callbacks into one start/stop pair for subclasses. register
 * hooks into the Application and starts tracking at once, each started CarsActivity becomes
 * current and starts tracking, and stopping the current one ends it. The started flag makes
 * onStart and onStop alternate, so repeated starts or stops call each hook only once.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ActivityTrackerBase(private val application: Application) : ActivityLifecycleListener {

    private var started = false
    private var registered = false
    private var currentActivity: CarsActivity? = null

    val isRegistered get() = registered

    abstract fun onStart()
    abstract fun onStop()

    fun register() {
        registered = true
        application.registerActivityLifecycleCallbacks(this)

        activateTracking()
    }

    fun unregister() {
        registered = false
        application.unregisterActivityLifecycleCallbacks(this)

        deactivateTracking()
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is CarsActivity) {
            currentActivity = activity
            activateTracking()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // If a different CarsActivity is stopped, such as the previous screen after switching
        // between two, tracking stays on.
        if (activity is CarsActivity && activity == currentActivity) {
            deactivateTracking()
        }
    }

    private fun activateTracking() {
        if (started) {
            return
        }
        started = true
        onStart()
    }

    private fun deactivateTracking() {
        if (!started) {
            return
        }
        started = false
        onStop()
        currentActivity = null
    }
}
