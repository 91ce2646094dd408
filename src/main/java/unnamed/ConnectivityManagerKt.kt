/*
 * Extension property that returns the connectivity manager's active network, or null when none is
 * active.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

val ConnectivityManager.activeNetwork: Network?
    get() = getActiveNetwork()
