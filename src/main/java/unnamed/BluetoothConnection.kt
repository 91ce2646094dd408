package unnamed

import java.io.InputStream
import java.io.OutputStream

/** An open link to an OBD adapter (an RFCOMM socket): the byte streams the ELM terminal talks over. */
interface BluetoothConnection {
    val isConnected: Boolean
    val remoteAddress: String
    fun openInputStream(): InputStream
    fun openOutputStream(): OutputStream
    fun close()
}
