/*
 * Handles Flutter method-channel calls for a Bluetooth locker client in courier mode, forwarding
 * each method to lockerClient and answering through MethodChannel.Result. For startSession,
 * openCell and reset, the reply comes later from the client's callback through the handle*Result
 * helpers, each sending a map of state and code. startScan replies true at once, and its callback
 * caches locker details in postamatInfo, which getPostamatInfo returns. setConfig replaces the
 * client with one built from new scan settings, and enableApiLogger swaps in a fresh log buffer
 * that getLogBuffer drains.
 */
package unnamed

import android.content.Context
import android.content.Intent
import java.io.IOException
import java.security.cert.CertificateException
import ru.torteza.boxbot.boxboxbluetoot.client.LockerFactory
import ru.torteza.boxbot.boxboxbluetoot.client.impl.ClientType
import ru.torteza.boxbot.boxboxbluetoot.exception.PkiException
import ru.torteza.boxbot.boxboxbluetoot.model.BBLockerInfo
import ru.torteza.boxbot.boxboxbluetoot.model.BBShipmentCell
import ru.torteza.boxbot.boxboxbluetoot.model.RequestResult
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall

internal class BluetoothLockerPlugin(private val appContext: Context) :
    MethodChannel.MethodCallHandler {

    /**
     * Built with a default BoxBotConfig when the plugin is created; setConfig replaces it with a
     * client built from caller settings.
     */
    private var lockerClient: LockerClient = LockerFactory.createConnector(
        appContext,
        LockerFactory.Type.BLUETOOTH,
        ClientType.COURIER,
        BoxBotConfig()
    )
    /**
     * This initial buffer is never passed to lockerClient by this class; only enableApiLogger
     * hands a buffer to setLogger.
     */
    private var logBuffer: ApiLogBuffer = ApiLogBuffer()
    /**
     * Null until the first startScan callback, then the map from the most recent scan callback.
     */
    private var postamatInfo: HashMap<String, Any?>? = null;

    /**
     * Scan callback: flattens the reported locker into {state, code, data: {connectState,
     * postamatId, postamatName, clientToken}} and stores it without replying, because startScan
     * has already replied. When data.data is null every inner value is null but the map is still
     * stored; a non-null value of another type makes the cast throw.
     */
    private fun handleScanState(
        call: MethodCall,
        state: Int,
        data: RequestResult<*>
    ): UnitValue {
        // Log messages are composed but not written anywhere
        "${call.method}() - state=$state"
        "${call.method}() - requestResult code=${data.code}"

        val locker: BBLockerInfo? = data.data as BBLockerInfo?
        "${call.method}() - connectState=${locker?.connectState}"

        val dataHashMap = HashMap<String, Any?>()
        dataHashMap["connectState"] = locker?.connectState
        dataHashMap["postamatId"] = locker?.postamatId
        dataHashMap["postamatName"] = locker?.postamatName
        dataHashMap["clientToken"] = locker?.clientToken

        val hashMap = HashMap<String, Any?>()
        hashMap["state"] = state
        hashMap["code"] = data.code
        hashMap["data"] = dataHashMap
        postamatInfo = hashMap

        // Only connectState 1 sends the broadcast, and setPackage limits delivery to receivers
        // inside this app's own package.
        if (locker?.connectState == 1) {
            val intent = Intent("BBBLEStateChangedNotification").apply {
                setPackage(appContext.packageName)
                putExtra("BBBLEState", 9)
            }
            appContext.sendBroadcast(intent)
        }

        return UnitValue
    }

    /**
     * Session callback: sends the reply that startSession deferred, with state and code only;
     * data.data is not forwarded.
     */
    private fun handleSessionResult(
        call: MethodCall,
        result: MethodChannel.Result,
        state: Int,
        data: RequestResult<*>
    ): UnitValue {
        "${call.method}() - state=$state"
        "${call.method}() - requestResult code=${data.code}"

        val hashMap = HashMap<String, Any?>()
        hashMap["state"] = state
        hashMap["code"] = data.code
        result.success(hashMap)
        return UnitValue
    }

    /**
     * Sends the reply deferred by openCell, carrying state and code only.
     */
    private fun handleOpenCellResult(
        call: MethodCall,
        result: MethodChannel.Result,
        state: Int,
        data: RequestResult<*>
    ): UnitValue {
        "${call.method}() - state=$state"
        "${call.method}() - requestResult code=${data.code}"
        val hashMap = HashMap<String, Any?>()
        hashMap["state"] = state
        hashMap["code"] = data.code
        result.success(hashMap)
        return UnitValue
    }

    /**
     * Sends the reply deferred by reset, carrying state and code only.
     */
    private fun handleResetResult(
        call: MethodCall,
        result: MethodChannel.Result,
        state: Int,
        data: RequestResult<*>
    ): UnitValue {
        "${call.method}() - state=$state"
        "${call.method}() - requestResult code=${data.code}"
        val hashMap = HashMap<String, Any?>()
        hashMap["state"] = state
        hashMap["code"] = data.code
        result.success(hashMap)
        return UnitValue
    }

    /**
     * Bad arguments are reported by throwing rather than by result.error, so invalid input ends
     * this method with an exception.
     */
    @Throws(IOException::class, CertificateException::class, PkiException::class)
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        "${call.method}()"
        when (call.method) {
            "getLogBuffer" -> {
                // length is required; a missing value makes !! throw before anything is read.
                var length = call.argument<Number>("length")!!.toInt()
                // Drains at most `length` lines from the log buffer
                result.success(generateSequence {
                    val text = logBuffer.pollLine()
                    // Example: length 2 with five buffered lines polls three times and returns two
                    // lines; the third poll ends the sequence and its line is not returned.
                    if (text == null || length-- <= 0) null else text
                }.asIterable().toList())
                // Lines that were not returned are discarded, so each call starts the next read
                // from an empty buffer.
                logBuffer.clear()
            }

            "enableApiLogger" -> {
                // A new buffer on each call; lines held by the previous buffer can no longer be
                // read through getLogBuffer.
                val logger = ApiLogBuffer()
                logBuffer = logger
                lockerClient.setLogger(logger)
                result.success(true)
            }

            "getCourierChallenge" -> result.success(lockerClient.readCertificate())
            "setConfig" -> {
                // These Int and Boolean values stay unchecked until the !! below, which throws if
                // any of them is missing.
                val scanMode = call.argument<Int>("scanMode")
                val callbackType = call.argument<Int>("callbackType")
                val matchMode = call.argument<Int>("matchMode")
                val numOfMatches = call.argument<Int>("numOfMatches")
                // Each delay accepts Int or Long, because the codec picks the type by size; null
                // or any other type throws.
                var reportDelayMs: Long = when (val arg =
                    call.argument<Any>("reportDelayMs")) {
                    is Long -> arg
                    is Int -> arg.toLong()
                    else -> throw IllegalArgumentException("reportDelayMs invalid type")
                }
                var scanPeriodMs: Long = when (val arg =
                    call.argument<Any>("scanPeriodMs")) {
                    is Long -> arg
                    is Int -> arg.toLong()
                    else -> throw IllegalArgumentException("scanPeriodMs invalid type")
                }
                var serviceDiscoveryDelayMs: Long = when (val arg =
                    call.argument<Any>("serviceDiscoveryDelayMs")) {
                    is Long -> arg
                    is Int -> arg.toLong()
                    else -> throw IllegalArgumentException("serviceDiscoveryDelayMs invalid type")
                }
                var retryAfterGattErrorDelayMs: Long = when (val arg =
                    call.argument<Any>("retryAfterGattErrorDelayMs")) {
                    is Long -> arg
                    is Int -> arg.toLong()
                    else -> throw IllegalArgumentException("retryAfterGattErrorDelayMs invalid type")
                }
                var gattCloseDelayMs: Long = when (val arg =
                    call.argument<Any>("gattCloseDelayMs")) {
                    is Long -> arg
                    is Int -> arg.toLong()
                    else -> throw IllegalArgumentException("gattCloseDelayMs invalid type")
                }
                val clearPendingActions = call.argument<Boolean>("clearPendingActions")
                // The current logBuffer is not passed to the new client here, so enableApiLogger
                // has to be called again after setConfig for the new client to log.
                lockerClient = LockerFactory.createConnector(
                    appContext, LockerFactory.Type.BLUETOOTH, ClientType.COURIER, BoxBotConfig(
                        scanMode!!,
                        callbackType!!,
                        matchMode!!,
                        numOfMatches!!,
                        reportDelayMs,
                        scanPeriodMs,
                        serviceDiscoveryDelayMs,
                        retryAfterGattErrorDelayMs,
                        gattCloseDelayMs,
                        clearPendingActions!!
                    )
                )
                result.success(true)
            }

            "startSession" -> {
                val pem = call.argument<String>("pem")
                val systemCert = call.argument<String>("systemCert")
                val rootCert = call.argument<String>("rootCert")
                val checkCertValid = call.argument<Boolean>("checkCertValid")
                // All four are required and checked before the client is touched, so bad input
                // never starts a session.
                if (pem == null || systemCert == null || rootCert == null || checkCertValid == null) {
                    throw IllegalArgumentException("pem or systemCrt or rootCert or checkCertValid arguments must not be null")
                }
                // The Flutter reply is sent only when this callback runs.
                lockerClient.startSession(pem, systemCert, rootCert, checkCertValid) { resultCode, result1 ->
                    handleSessionResult(
                        call,
                        result,
                        resultCode,
                        result1
                    )
                }
            }

            "getPostamatInfo" -> {
                // Replies with an error when no scan callback has run since this plugin was
                // created.
                if (postamatInfo != null) result.success(postamatInfo)
                else result.error(
                    "postamatInfo is null",
                    "postamatInfo is null",
                    "postamatInfo is null"
                )
            }

            "openCell" -> {
                // 0 maps to DELIVERY and 1 to EXTRACT; null or any other value throws.
                val shipmentType = call.argument<Int>("shipmentType").let {
                    when (it) {
                        0 -> BBShipmentCell.Companion.Type.DELIVERY
                        1 -> BBShipmentCell.Companion.Type.EXTRACT
                        else -> throw IllegalArgumentException("shipmentType value is invalid")
                    }
                }
                // Like the delays in setConfig, Int is widened to Long and anything else,
                // including null, throws.
                val idStage = call.argument<Any>("idStage").let {
                    when (it) {
                        is Int -> it.toLong()
                        is Long -> it
                        else -> throw IllegalArgumentException("idStage type is invalid")
                    }
                }
                val idShipment = call.argument<Any>("idShipment").let {
                    when (it) {
                        is Int -> it.toLong()
                        is Long -> it
                        else -> throw IllegalArgumentException("idShipment type is invalid")
                    }
                }
                val lockerId = call.argument<Int>("lockerId")
                val cellId = call.argument<Int>("cellId")
                val sign = call.argument<ByteArray>("sign")
                // The locker is contacted only when all three are present; shipmentType, idStage
                // and idShipment were already validated above.
                if (lockerId != null && cellId != null && sign != null) {
                    lockerClient.openCell(
                        BBShipmentCell(
                            shipmentType,
                            idStage,
                            idShipment,
                            lockerId,
                            cellId,
                            sign
                        )
                    ) { resultCode, result1 ->
                        handleOpenCellResult(
                            call,
                            result,
                            resultCode,
                            result1
                        )
                    }
                } else {
                    throw IllegalArgumentException("lockerId or cellId or sign arguments must not be null")
                }
            }

            "startScan" -> {
                // The scan results never reach this reply; they only update postamatInfo through
                // handleScanState.
                lockerClient.startScan { resultCode, result1 ->
                    handleScanState(
                        call,
                        resultCode,
                        result1
                    )
                }
                result.success(true)
            }

            "reset" -> {
                // As with startSession, the reply waits for this callback.
                lockerClient.reset { resultCode, result1 ->
                    handleResetResult(
                        call,
                        result,
                        resultCode,
                        result1
                    )
                }
            }

            else -> result.notImplemented()
        }
    }
}
