/*
 * Wraps an Android BluetoothSocket as a BluetoothConnection, passing state, remote address,
 * streams and close straight through to it.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothSocket
import java.io.InputStream
import java.io.OutputStream

@SuppressLint("MissingPermission")
internal class BluetoothSocketConnection(
    val socket: BluetoothSocket
) : BluetoothConnection {
    override val isConnected: Boolean
        get() = socket.isConnected

    override val remoteAddress: String
        get() = socket.remoteDevice.address

    override fun openInputStream(): InputStream = socket.inputStream

    override fun openOutputStream(): OutputStream = socket.outputStream

    override fun close() {
        socket.close()
    }

    /**
     * Blocks until the socket connects or fails with an IOException.
     */
    fun connect() {
        socket.connect()
    }
}
