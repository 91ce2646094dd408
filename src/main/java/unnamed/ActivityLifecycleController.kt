package unnamed

import android.os.Bundle

/** Follows the messenger activity's lifecycle for the SDK (MessengerActivity forwards each step). */
interface ActivityLifecycleController {
    fun onCreate(savedInstanceState: Bundle?)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    fun onSaveInstanceState(outState: Bundle)
}
