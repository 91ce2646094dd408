package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a network connection now (the profile's presence status reads it). */
class NetworkStatus(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
