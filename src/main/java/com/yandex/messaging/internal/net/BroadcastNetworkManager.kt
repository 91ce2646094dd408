/*
 * Follows network connectivity through the legacy connectivity-change broadcast, which is
 * delivered on the looper of the inherited handler(). Each broadcast recomputes isConnected from
 * the active network info and passes it to onNetworkAvailabilityChanged. The receiver is
 * registered when the object is built, and close() unregisters it.
 */
package com.yandex.messaging.internal.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import unnamed.MessengerAnalytics
import unnamed.Assertions

class BroadcastNetworkManager(
    private val context: Context,
    profileRemovedDispatcher: ProfileRemovedDispatcher,
    analytics: MessengerAnalytics
) : NetworkManager(context, profileRemovedDispatcher, analytics) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Delivery is pinned to handler()'s looper by the registerReceiver call in init, so
            // this check holds whenever the broadcast is what triggers the call.
            Assertions.checkEquals(handler().looper, Looper.myLooper())
            val connected = isConnected
            onNetworkAvailabilityChanged(connected)
        }
    }

    init {
        context.registerReceiver(
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            null,
            handler()
        )
    }

    public override fun close() {
        context.unregisterReceiver(receiver)
    }

    override val isConnected: Boolean
        get() {
            Assertions.checkEquals(handler().looper, Looper.myLooper())
            return try {
                val networkInfo = connectivityManager().activeNetworkInfo
                // A network counts as connected only if its info exists and reports both available
                // and connected.
                networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
            } catch (ex: SecurityException) {
                // If reading network state throws SecurityException, the result is connected
                // rather than offline.
                true
            }
        }
}
