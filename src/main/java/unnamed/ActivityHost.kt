/*
 * Provides an Activity and accepts ActivityCallback registrations.
 */
package unnamed

import android.app.Activity

interface ActivityHost {

    fun addCallback(callback: ActivityCallback)
    fun getActivity(): Activity
}
