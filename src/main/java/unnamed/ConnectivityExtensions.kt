/*
 * Adds registerDefaultCallback to ConnectivityManager, which forwards to
 * registerDefaultNetworkCallback and needs API level 24.
 */
package unnamed

import android.annotation.TargetApi
import android.net.ConnectivityManager

@TargetApi(24)
fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
