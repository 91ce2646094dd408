/*
 * Implements every activity lifecycle callback as an empty body, so subclasses override only the
 * events they need.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class NoOpActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    /**
     * Leaves outState untouched, so nothing extra is saved for the activity.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
