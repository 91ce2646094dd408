/*
 * Declares the operations of a locker client: a session set up from PEM, system and root
 * certificate strings, scanning for a locker, opening a shipment cell, reading a certificate as
 * bytes, and resetting. Results arrive through callbacks that take an Int and a RequestResult.
 * startSession is declared to throw IOException, CertificateException or PkiException.
 * StateListener receives Int state changes.
 */
package unnamed

import java.io.IOException
import java.security.cert.CertificateException

import ru.torteza.boxbot.boxboxbluetoot.exception.PkiException
import ru.torteza.boxbot.boxboxbluetoot.model.BBLockerInfo
import ru.torteza.boxbot.boxboxbluetoot.model.BBShipmentCell
import ru.torteza.boxbot.boxboxbluetoot.model.RequestResult

interface LockerClient {
    
    fun reset(callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>)

    fun readCertificate(): ByteArray
    
    fun openCell(
        shipmentCell: BBShipmentCell,
        callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>
    )
    
    fun startScan(
        callback: BinaryFunction<in Int, in RequestResult<BBLockerInfo>, UnitValue>
    )
    
    fun setLogger(logger: LockerClientLogger)

    @Throws(IOException::class, CertificateException::class, PkiException::class)
    fun startSession(
        pem: String,
        systemCert: String,
        rootCert: String,
        checkCertValid: Boolean,
        callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>
    )

    interface StateListener {
        fun onStateChanged(state: Int)
    }
}
