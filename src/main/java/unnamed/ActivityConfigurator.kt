package unnamed

import android.app.Activity

/** Sets up the messenger activity for the current configuration (on create and on each change). */
interface ActivityConfigurator {
    fun apply(activity: Activity)
}
