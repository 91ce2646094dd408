package unnamed

import com.yandex.messaging.internal.net.NetworkManager

/**
 * The user's connection status: without a network NoNetwork, with one Connecting, since the
 * backend (its stand-in) never answers the socket. A subscriber hears the status at once and again
 * on each change of the network, until closed.
 */
class ConnectionStatusControllerImpl(private val networkManager: NetworkManager) : ConnectionStatusController {

    override fun subscribe(listener: (ConnectionStatus) -> Unit): Subscription {
        var closed = false
        listener(status(networkManager.isConnected))
        networkManager.addListener { connected -> if (!closed) listener(status(connected)) }
        return Subscription { closed = true }
    }

    private fun status(connected: Boolean) = if (connected) ConnectionStatus.Connecting else ConnectionStatus.NoNetwork
}
