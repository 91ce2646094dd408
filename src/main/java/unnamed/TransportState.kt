package unnamed

import com.yandex.mapkit.navigation.transport.Type

/**
 * The navigation state of one transport type: its navigation controller (lanes) and its guidance
 * camera (signals).
 */
class TransportState(val type: Type) {
    private val lanes = NavigationController()
    private val signals = SignalsController()

    fun getLanes(): NavigationController = lanes

    fun getSignals(): SignalsController = signals
}
