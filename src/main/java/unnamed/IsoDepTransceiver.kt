package unnamed

import com.yandex.payment.sdk.nfcscanner.tools.ownimpl.exceptions.CommunicationException

/**
 * Sends ISO-DEP (ISO 14443-4) commands to a remote device.
 */
interface IsoDepTransceiver {
    /**
     * @param isoDepData Command to send to the remote device
     * @return               Response APDU from the remote device
     * @throws CommunicationException if the exchange fails
     */
    @Throws(CommunicationException::class)
    fun transceive(isoDepData: ByteArray): ByteArray
}
