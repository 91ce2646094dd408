/*
 * Presents one Bluetooth socket as a SocketConnection. The socket supplies address, state, connect
 * and close, and the dispatcher runs every request.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.Single

/** An adapter socket with its request dispatcher. */
internal class SocketConnectionImpl(
    private val dispatcher: ElmRequestExecutor,
    private val socket: BluetoothConnection,
) : SocketConnection {
    override val name: String get() = socket.remoteAddress

    override val isConnected: Boolean get() = socket.isConnected

    /**
     * Only a BluetoothSocketConnection is connected here; for any other socket type this does
     * nothing.
     */
    override fun connect() {
        (socket as? BluetoothSocketConnection)?.connect()
    }

    override fun close() = socket.close()

    override fun <T> execute(command: ObdRequest<T>): Single<RequestResult<T>> = dispatcher.execute(command)

    /**
     * upload and executeCommands both pass the list to executeAll, so they behave the same.
     */
    override fun upload(commands: List<ObdRequest<*>>): Single<SequenceResult> = dispatcher.executeAll(commands)

    override fun executeCommands(commands: List<ObdRequest<*>>): Single<SequenceResult> = dispatcher.executeAll(commands)

    override fun poll(
        command: ObdRequest<Double>,
        periodMillis: Long,
        throttle: ErrorThrottlePolicy?,
        stats: RequestStatsCollector
    ): Observable<RequestResult<Double>> = dispatcher.executePeriodically(command, periodMillis, throttle, stats)
}
