package unnamed

import android.app.Activity

abstract class ReceiverHolder {
    protected var receiver: ResultHandlerBase? = null

    fun unregister(activity: Activity?) {
        val currentReceiver = receiver ?: return
        // With a null activity nothing happens and the receiver stays held for a later call. A
        // failed unregister still clears it.
        activity?.let {
            try {
                it.unregisterReceiver(currentReceiver)
            } catch (e: Exception) {
            }
            receiver = null
        }
    }
}
