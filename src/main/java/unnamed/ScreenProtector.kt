/*
 * Holds the activity whose window gets FLAG_SECURE. enable and disable do nothing while no
 * activity is held, before setActivity or after release.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager

/**
 * Sets or clears FLAG_SECURE on the current activity's window.
 */
class ScreenProtector(private var activity: Activity?) {

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun enable() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun disable() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Flags already set on the window stay set after release.
     */
    fun release() {
        activity = null
    }
}
