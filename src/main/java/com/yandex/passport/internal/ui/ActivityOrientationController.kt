/*
 * Keeps the activity's orientation fixed while at least one client needs it. The first addClient
 * locks the current landscape or portrait as its sensor variant, and the returned Subscription
 * removes that client. When the set empties, a sensor lock is cleared back to unspecified.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.yandex.passport.common.Subscription

class ActivityOrientationController(private val activity: Activity) {
    /**
     * This is a set, so adding the same client twice counts once. For example, add SLOTH twice,
     * remove it once, and the orientation is reset.
     */
    private val clients: MutableSet<Client> = LinkedHashSet()

    fun addClient(client: Client): Subscription {
        if (!hasClients) {
            lockCurrentOrientation()
        }
        clients.add(client)
        return Subscription { removeClient(client) }
    }

    val hasClients: Boolean
        get() = !clients.isEmpty()

    private fun lockCurrentOrientation() {
        // An orientation already requested elsewhere is left as it is.
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return
        }

        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        } else if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
    }

    private fun removeClient(client: Client) {
        clients.remove(client)
        if (!hasClients) {
            resetOrientation()
        }
    }

    /**
     * Swallows IllegalStateException from the platform setter and returns the orientation that was
     * requested before the call.
     */
    private fun setRequestedOrientationSafe(requestedOrientation: Int): Int {
        val oldRequestedOrientation = activity.requestedOrientation
        try {
            activity.requestedOrientation = requestedOrientation
        } catch (ignored: IllegalStateException) {
        }
        return oldRequestedOrientation
    }

    private fun resetOrientation() {
        val orientation = activity.requestedOrientation
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        ) {
            setRequestedOrientationSafe(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }
    }

    enum class Client {
        SLOTH,
        WEBCASE,
        ERROR_SLAB
    }
}
