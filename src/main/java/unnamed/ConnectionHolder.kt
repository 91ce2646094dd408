package unnamed

/** Holds the socket's state and tells its listeners when the connection comes up or goes down. */
class ConnectionHolder {
    interface Listener {
        fun onConnected(connection: Connection)
        fun onDisconnected()
    }

    private val listeners = ObserverList<Listener>()
    private var connection: Connection? = null

    /** A listener added while connected hears of the connection at once. */
    fun addListener(listener: Listener) {
        listeners.addObserver(listener)
        connection?.let { listener.onConnected(it) }
    }

    fun onConnected(connection: Connection) {
        this.connection = connection
        listeners.forEach { it.onConnected(connection) }
    }

    fun onDisconnected() {
        connection = null
        listeners.forEach { it.onDisconnected() }
    }
}
