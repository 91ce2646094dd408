/*
 * Stands in for a real monitor by emitting a single false and then completing.
 */
package com.yandex.quark.utils.network.dummy

import com.yandex.quark.utils.network.NetworkMonitor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DummyNetworkMonitor : NetworkMonitor {

    override val isNetworkAvailable: Flow<Boolean> = flowOf(false)
}
