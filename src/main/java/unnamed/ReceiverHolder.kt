/*
 * Tracks a registered ResultHandlerBase receiver. detach saves the receiver and unregisters it.
 * reattach registers the saved receiver with a new activity and then forgets it.
 */
package unnamed

import android.app.Activity

abstract class ReceiverHolder {
    protected var receiver: ResultHandlerBase? = null

    fun unregister(activity: Activity?) {
        // Without a receiver, or with a null activity, nothing changes. Exceptions from
        // unregisterReceiver are swallowed, and the field is cleared anyway.
        val currentReceiver = receiver ?: return
        activity?.let {
            try {
                it.unregisterReceiver(currentReceiver)
            } catch (e: Exception) {
            }
            receiver = null
        }
    }

    /**
     * Set by a configuration-change detach: the receiver [reattach] registers again with the new
     * activity.
     */
    private var detachedReceiver: ResultHandlerBase? = null

    fun detach(activity: Activity?) {
        // The receiver must be saved before unregister, because unregister sets it to null.
        detachedReceiver = receiver
        unregister(activity)
    }

    fun reattach(activity: Activity) {
        detachedReceiver?.let { registerRetrieverReceiver(activity, it); receiver = it }
        detachedReceiver = null
    }
}
