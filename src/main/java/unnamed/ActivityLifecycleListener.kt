package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Provides empty default implementations of some onActivityXXX methods.
 */
interface ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    /**
     * onActivityStopped and onActivityDestroyed have no default, so implementers must still
     * override them.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
