/*
 * Declares a named connection that can be connected. Its Factory builds one over a Bluetooth
 * connection by wrapping the socket's streams in a SyncElmTerminal, whose requests go through an
 * ElmRequestDispatcher on the io and computation schedulers.
 */
package unnamed

import java.io.IOException

interface SocketConnection : BaseConnection {

    val name: String

    val isConnected: Boolean

    @Throws(IOException::class)
    fun connect()

    class Factory(private val schedulers: SchedulerProvider) {

        fun create(socket: BluetoothConnection): SocketConnection {
            val streams = SocketStreams(socket.openInputStream(), socket.openOutputStream())
            val socketDispatcher = ElmRequestDispatcher(
                syncElmTerminal = SyncElmTerminal(streams),
                ioScheduler = schedulers.io,
                computationScheduler = schedulers.computation
            )
            return SocketConnectionImpl(socketDispatcher, socket)
        }
    }
}
