/*
 * Callback-based interface for a Bluetooth locker. Every request reports through a callback that
 * gets an Int and a RequestResult<ByteArray>. requestVersion's callback also gets a nullable
 * String. writeCommand, writeFirmware and writeSettings send a ByteArray payload. Eight methods
 * declare LockerConnectorException; requestInfo and setListener do not. setListener accepts null.
 */
package unnamed

import ru.torteza.boxbot.boxboxbluetoot.exception.LockerConnectorException
import ru.torteza.boxbot.boxboxbluetoot.model.RequestResult

interface LockerBluetoothApi {

    fun requestInfo(callback: (Int, RequestResult<ByteArray>) -> Unit)

    @Throws(LockerConnectorException::class)
    fun requestVersion(callback: (Int, RequestResult<ByteArray>, String?) -> Unit)

    @Throws(LockerConnectorException::class)
    fun requestStatus(callback: (Int, RequestResult<ByteArray>) -> Unit)

    @Throws(LockerConnectorException::class)
    fun writeCommand(data: ByteArray, callback: (Int, RequestResult<ByteArray>) -> Unit)

    @Throws(LockerConnectorException::class)
    fun requestReset(callback: (Int, RequestResult<ByteArray>) -> Unit)

    fun setListener(callback: LockerClient.StateListener?)

    @Throws(LockerConnectorException::class)
    fun writeFirmware(data: ByteArray, callback: (Int, RequestResult<ByteArray>) -> Unit)

    @Throws(LockerConnectorException::class)
    fun writeSettings(data: ByteArray, callback: (Int, RequestResult<ByteArray>) -> Unit)

    @Throws(LockerConnectorException::class)
    fun requestOpen(callback: (Int, RequestResult<ByteArray>) -> Unit)

    @Throws(LockerConnectorException::class)
    fun requestClose(callback: (Int, RequestResult<ByteArray>) -> Unit)
}
