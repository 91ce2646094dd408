package com.yandex.quark.utils.network

import android.content.Context
import com.yandex.quark.utils.network.dummy.DummyNetworkMonitor
import com.yandex.quark.utils.network.system.SystemNetworkMonitor
import kotlinx.coroutines.flow.Flow

/**
 * Represents an entity capable of monitoring network availability.
 *
 * You can create an instance of this class by using [NetworkMonitor.default].
 */
interface NetworkMonitor {

    /**
     * A flow that reflects the current network availability.
     * It is guaranteed that the flow produces values only when the queried value has actually changed.
     */
    val isNetworkAvailable: Flow<Boolean>

    companion object {

        // Returns the shared system-backed monitor; repeated calls give the same object while it
        // stays strongly reachable.
        fun default(context: Context): NetworkMonitor = SystemNetworkMonitor.getOrCreate(context)

        // Each call creates a new instance.
        fun dummy(): NetworkMonitor = DummyNetworkMonitor()
    }
}
