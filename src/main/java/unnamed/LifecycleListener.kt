/*
 * Callbacks a component implements to receive lifecycle events and configuration changes.
 */
package unnamed

import android.content.res.Configuration

interface LifecycleListener {
    fun onCreate()

    fun onDestroy()

    fun onConfigurationChanged(newConfig: Configuration)

    fun onPause()

    fun onResume()

    fun onStart()

    fun onStop()
}
