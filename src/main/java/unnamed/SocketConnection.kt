package unnamed

import java.io.IOException

interface SocketConnection : BaseConnection {

    val name: String

    val isConnected: Boolean

    @Throws(IOException::class)
    fun connect()

    class Factory(private val schedulers: SchedulerProvider) {

        // The socket's streams are wrapped once here, and reads and writes run on the provider's
        // separate read and write schedulers.
        fun create(socket: ConnectionSocket): SocketConnection {
            val streams = SocketStreams(socket.inputStream, socket.outputStream)
            val socketDispatcher = ElmRequestDispatcher(
                socket = streams,
                readThread = schedulers.readScheduler(),
                writeThread = schedulers.writeScheduler()
            )
            return SocketConnectionImpl(socketDispatcher, socket)
        }
    }
}
