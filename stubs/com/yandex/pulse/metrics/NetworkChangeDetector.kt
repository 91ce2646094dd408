// Stand-in for the Pulse metrics library's NetworkChangeDetector (the maker's library, not in the tree): the
// device's current connection type, as the library's connection-type numbers (NetworkStateTracker maps them
// to the system profile's). The stand-in watches no network and answers 0, the type the tracker reads as offline.
package com.yandex.pulse.metrics

open class NetworkChangeDetector {
    open fun getCurrentConnectionType(): Int = 0
}
