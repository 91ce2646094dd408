/*
 * Drives one locker through a LockerBluetoothApi with chained callbacks, keeping the session id,
 * key, package number and last connect time in ReconnectStorage. startScan waits for listener
 * state 1, then chains requestVersion and requestOpen to build a BBLockerInfo from id, name and
 * cabinet serial. startSession checks the certificate chain and gives crypto a session id and key,
 * either fresh and written to the locker or reused from storage. openCell fetches a challenge,
 * decrypts it, wraps the cell data with the next package number and sends it by a write chosen by
 * cell type.
 */
package unnamed

import android.content.Context
import ru.torteza.boxbot.boxboxbluetoot.client.impl.ClientType
import ru.torteza.boxbot.boxboxbluetoot.exception.PkiException
import ru.torteza.boxbot.boxboxbluetoot.model.BBLockerInfo
import ru.torteza.boxbot.boxboxbluetoot.model.BBShipmentCell
import ru.torteza.boxbot.boxboxbluetoot.model.BBShipmentCell.Companion.Type
import ru.torteza.boxbot.boxboxbluetoot.model.RequestResult
import java.io.IOException
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.util.Calendar
import java.util.Random

class BoxBotClient(
    private val context: Context,
    clientType: ClientType,
    bbConfig: BoxBotConfig
) : LockerClient {
    /**
     * startScan installs a new listener on this connector on every call.
     */
    private var client: LockerBluetoothApi = BleLockerConnector(context, clientType, bbConfig)
    /**
     * Within this class only startSession calls initSession, and openCell's handlers use this same
     * instance for decryptResult and encryptContainer.
     */
    private var crypto = PacketCrypto()
    /**
     * Public and mutable, but within this class only handleInfo assigns it.
     */
    lateinit var challenge: ByteArray
    /**
     * SecureRandom source for the 16-byte session id and key that startSession generates.
     */
    private val random: Random = SecureRandom()
    /**
     * Every read calls ReconnectStorage.create(context) again, so each use of store below is a
     * separate create call; the reconnect state lives in that storage, not in fields of this
     * class.
     */
    private val store: ReconnectStorage
        get() = ReconnectStorage.create(context)

    /**
     * Sends requestInfo, and onDrop clears the stored reconnect data only if the reply code is 0
     * but reports the code either way.
     */
    override fun reset(callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>) {
        client.requestInfo { i, data -> onDrop(callback, i, data) }
    }

    /**
     * Returns the challenge captured in readLockerInfo. This throws
     * UninitializedPropertyAccessException until a locker reply of at least 16 bytes has arrived.
     */
    override fun readCertificate(): ByteArray = challenge

    override fun openCell(
        shipmentCell: BBShipmentCell,
        callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>
    ) {
        // The reply goes to handleChallenge, which starts the encrypted cell exchange.
        client.requestReset { i, data -> handleChallenge(shipmentCell, callback, i, data) }
    }

    override fun startScan(callback: BinaryFunction<in Int, in RequestResult<BBLockerInfo>, UnitValue>) {
        // Stored reconnect data is only reused if the last connection is at most 20 minutes old
        val now: Calendar = Calendar.getInstance()
        // Shifts now back 20 minutes to get a cutoff: with the last connect at 10:05, a call at
        // 10:20 gives 10:00 and the data is kept, while a call at 10:30 gives 10:10 and it is
        // cleared. Because after is strict, data exactly 20 minutes old is cleared.
        now.add(Calendar.MINUTE, -20)
        LoggerHolder.warning("Reconnect data: right now " + now.getTime())
        LoggerHolder.warning("Reconnect data: last connect time " + store.getLastConnectTime())
        if (store.getLastConnectTime().after(now.getTime())) {
            LoggerHolder.warning("Reconnect data: last connection is actual, try use it")
        } else {
            store.clear()
            LoggerHolder.warning("Reconnect data: last connection is too old, drop data")
        }
        client.setListener(object :
            LockerClient.StateListener {
            override fun onStateChanged(state: Int) {
                // Only state 1 starts the info requests; any other state is reported at once as
                // BBLockerInfo(state) with i and code 0.
                if (state == 1) {
                    client.requestVersion { i, data, cabinetSn ->
                        handleInfo(
                            callback,
                            state,
                            i,
                            data,
                            cabinetSn
                        )
                    }
                } else {
                    callback.invoke(
                        0,
                        RequestResult<BBLockerInfo>(
                            0,
                            BBLockerInfo(state)
                        )
                    )
                }
            }

            // Handles the requestVersion reply: a null serial s ends the chain with
            // BBLockerInfo(6), a non-empty payload goes on to requestOpen, and an empty or missing
            // payload ends it with BBLockerInfo(state) and the reply's code.
            private fun handleInfo(
                f: BinaryFunction<in Int, in RequestResult<BBLockerInfo>, UnitValue>,
                state: Int,
                i: Int,
                rData: RequestResult<*>,
                s: String?
            ): UnitValue {
                if (s == null) {
                    f.invoke(
                        0,
                        RequestResult<BBLockerInfo>(
                            0,
                            BBLockerInfo(6)
                        )
                    )
                } else {
                    if (rData.data != null && (rData.data as ByteArray).size != 0) {
                        val data: ByteArray? = rData.data as ByteArray?
                        if (data != null) {
                            // The first 8 bytes hold the locker id, the following 8 bytes the challenge
                            val b: ByteArray = data.copyOf(8)
                            // A reply shorter than 16 bytes leaves the challenge unset.
                            if (data.size >= 16) {
                                challenge = data.copyOfRange(8, 16)
                                LoggerHolder.warning("Challenge>:" + ByteUtils.toHexString(challenge))
                            }
                            // ByteBuffer reads big-endian by default, so bytes 0,0,0,0,0,0,0,1
                            // give id 1.
                            val id = ByteBuffer.wrap(b).getLong()
                            LoggerHolder.warning("id = $id")
                            // The version reply's i, code, id and serial are carried forward so
                            // handleName can assemble the full info.
                            client.requestOpen { nameCode, nameData ->
                                handleName(
                                    f,
                                    i,
                                    rData,
                                    state,
                                    id,
                                    s,
                                    nameCode,
                                    nameData,
                                )
                            }
                        }
                        // Returning here keeps the invoke below from calling f a second time after
                        // the requestOpen chain.
                        return UnitValue
                    }
                    f.invoke(i, RequestResult<BBLockerInfo>(rData.code, BBLockerInfo(state)))
                }
                return UnitValue
            }

            // Builds the final BBLockerInfo; i and the reported code come from the version reply,
            // and an empty or missing name payload leaves name null.
            private fun handleName(
                f: BinaryFunction<in Int, in RequestResult<BBLockerInfo>, UnitValue>,
                i: Int,
                result: RequestResult<*>,
                state: Int,
                id: Long,
                s: String?,
                nameCode: Int,
                nameData: RequestResult<*>
            ): UnitValue {
                var name: String? = null
                if (nameData.data != null && (nameData.data as ByteArray).size != 0) {
                    val nameBytes: ByteArray? = nameData.data as ByteArray?
                    if (nameBytes != null) {
                        name = String(nameBytes, Charsets.UTF_8)
                        LoggerHolder.warning("Name = $name")
                    }
                }
                f.invoke(
                    i,
                    RequestResult<BBLockerInfo>(
                        result.code,
                        BBLockerInfo(state, id, name, s)
                    )
                )
                return UnitValue
            }
        })
    }

    override fun setLogger(logger: LockerClientLogger) {
        LoggerHolder.installLogger(logger)
    }

    @Throws(IOException::class, CertificateException::class, PkiException::class)
    override fun startSession(
        pem: String,
        systemCert: String,
        rootCert: String,
        checkCertValid: Boolean,
        callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>
    ) {
        // A failed chain check ends the call with i 2 and code 0, before any session data is read
        // or written.
        if (!PkiCrypto.verifyCertificateChain(checkCertValid, systemCert, pem, rootCert)) {
            callback.invoke(2, RequestResult<Void?>(0, null))
        } else if (store.getSessionId() == null || store.getSessionKey() == null) {
            // The session id and key are 16 random bytes each; initSession combines them with pem
            // into the packet that writeCommand sends.
            val sessionId: ByteArray = ByteArray(16)
            val key: ByteArray = ByteArray(16)
            random.nextBytes(sessionId)
            random.nextBytes(key)
            // Saved only once the write succeeds, so a later call does not reuse them if this
            // write fails.
            LoggerHolder.warning("Reconnect data: set new crypto data")
            client.writeCommand(
                crypto.initSession(
                    sessionId,
                    key,
                    pem
                )
            ) { i, data ->
                if (i == 0 && data.code == 0) {
                    store.setSessionId(sessionId)
                    store.setSessionKey(key)
                }
                forwardResult(callback, i, data)
            }
        } else {
            // Reuse path: crypto is set up locally from the stored values, nothing is written to
            // the locker, and the callback gets i 0 and code 0 at once.
            val sessionId: ByteArray = store.getSessionId()!!
            val key: ByteArray = store.getSessionKey()!!
            LoggerHolder.warning("Reconnect data: use exist crypto data")
            crypto.initSession(sessionId, key, pem)
            callback.invoke(0, RequestResult<Void?>(0, null))
        }
    }

    /**
     * Handles the requestReset reply: a non-zero i ends with code 0, a non-zero decrypted code
     * ends with that code, and otherwise the decrypted challenge is wrapped with the cell fields
     * and package number and sent.
     */
    private fun handleChallenge(
        cell: BBShipmentCell,
        f: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>,
        i: Int,
        challengeData: RequestResult<*>
    ): UnitValue {
        if (i == 0) {
            val result: RequestResult<ByteArray> =
                crypto.decryptResult(challengeData as RequestResult<ByteArray>)
            LoggerHolder.warning("Decrypt courier parcel challenge data>:" + ByteUtils.toHexString(result.data))
            if (result.code == 0) {
                val packageNumber: Short = store.getPackageNumber()
                LoggerHolder.warning("Reconnect data: package number #$packageNumber")
                // The number is stored plus one before the write, so the token uses the old value
                // and a failed write still consumes it: a stored 5 sends 5 and leaves 6, and at
                // 32767 the Short wraps to -32768.
                store.setPackageNumber((packageNumber + 1).toShort())
                // result.data!! throws if a decryption with code 0 returns no data.
                val data: ByteArray = crypto.encryptContainer(
                    result.data!!,
                    cell.sign,
                    cell.lockerId,
                    cell.cellId,
                    cell.idShipmentItem,
                    cell.idStage,
                    packageNumber
                )
                LoggerHolder.warning("Encrypted token>:" + ByteUtils.toHexString(data))
                // DELIVERY continues through writeFirmware, onDeliveryResponse, requestClose and
                // onKeyResponse; EXTRACT continues through writeSettings, onExtractResponse,
                // requestStatus and onExtractKeyResponse.
                when (cell.type) {
                    Type.DELIVERY -> client.writeFirmware(
                        data
                    ) { a, b -> onDeliveryResponse(f, a, b) }
                    Type.EXTRACT -> client.writeSettings(
                        data
                    ) { a, b -> onExtractResponse(f, a, b) }
                }
            } else {
                f.invoke(i, RequestResult<Void?>(result.code, null))
            }
        } else {
            f.invoke(i, RequestResult<Void?>(0, null))
        }
        return UnitValue
    }

    /**
     * Only i 0 with code 0 moves the DELIVERY chain on to requestClose; anything else ends it with
     * the write's code.
     */
    private fun onDeliveryResponse(
        f: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>,
        i: Int,
        data: RequestResult<*>
    ): UnitValue {
        if (i == 0 && data.code == 0) {
            client.requestClose { a, b -> onKeyResponse(f, a, b) }
        } else {
            f.invoke(i, RequestResult<Void?>(data.code, null))
        }
        return UnitValue
    }

    /**
     * Reports the code that decryptResult returns for the final reply, not encData.code, together
     * with the reply's i.
     */
    private fun onKeyResponse(
        f: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>,
        i: Int,
        encData: RequestResult<*>
    ): UnitValue {
        f.invoke(i, RequestResult<Void?>(crypto.decryptResult(encData as RequestResult<ByteArray>).code, null))
        return UnitValue
    }

    /**
     * Same gate as onDeliveryResponse, but continues the EXTRACT chain with requestStatus.
     */
    private fun onExtractResponse(
        f: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>,
        i: Int,
        data: RequestResult<*>
    ): UnitValue {
        if (i == 0 && data.code == 0) {
            client.requestStatus { a, b -> onExtractKeyResponse(f, a, b) }
        } else {
            f.invoke(i, RequestResult<Void?>(data.code, null))
        }
        return UnitValue
    }

    /**
     * As in onKeyResponse, the reported code is decryptResult's rather than encData.code.
     */
    private fun onExtractKeyResponse(
        f: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>,
        i: Int,
        encData: RequestResult<*>
    ): UnitValue {
        f.invoke(i, RequestResult<Void?>(crypto.decryptResult(encData as RequestResult<ByteArray>).code, null))
        return UnitValue
    }

    /**
     * Clearing depends on the code alone; i is passed through without being checked.
     */
    private fun onDrop(
        f: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>,
        i: Int,
        data: RequestResult<*>
    ): UnitValue {
        if (data.code == 0) {
            store.clear()
            LoggerHolder.warning("Reconnect data: drop all info")
        }
        f.invoke(i, RequestResult<Void?>(data.code, null))
        return UnitValue
    }

    /**
     * Keeps only i and the code and drops any payload, matching the Void? result type.
     */
    private fun forwardResult(
        f: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>,
        i: Int,
        data: RequestResult<*>
    ): UnitValue {
        f.invoke(i, RequestResult<Void?>(data.code, null))
        return UnitValue
    }
}
