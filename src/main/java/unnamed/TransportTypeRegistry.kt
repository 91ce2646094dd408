/*
 * Keeps one TransportState per transport type, creating it on first request and reusing it
 * afterwards.
 */
package unnamed

import com.yandex.mapkit.navigation.transport.Type

class TransportTypeRegistry {
    private val holders: HashMap<Type, TransportState> = HashMap()

    fun getHolder(type: Type): TransportState {
        // A missing entry is created first, so the non-null assertion below cannot fail.
        if (holders[type] == null) {
            holders[type] = TransportState(type)
        }
        return holders[type]!!
    }

    fun getPrimary(type: Type): NavigationController {
        return getHolder(type).getLanes()
    }

    fun getSecondary(type: Type): SignalsController {
        return getHolder(type).getSignals()
    }
}
