/*
 * Simulates a locker device with no hardware. Each request logs a warning, and a Handler answers
 * 1.5 seconds later with first argument 0 and a RequestResult with code 0. startScan answers
 * twice: first with BBLockerInfo(0), then 1.5 seconds after that with a filled stub locker.
 * readCertificate returns fixed bytes parsed from a hex literal.
 */
package unnamed

import android.os.Handler
import ru.torteza.boxbot.boxboxbluetoot.model.BBLockerInfo
import ru.torteza.boxbot.boxboxbluetoot.model.BBShipmentCell
import ru.torteza.boxbot.boxboxbluetoot.model.RequestResult

class StubBoxDevice : LockerClient {

    /**
     * Handler() binds to the Looper of the thread that builds this object, so callbacks run on
     * that thread. Building it on a thread without a Looper throws.
     */
    private val handler = Handler()


    /**
     * The logger is installed through LoggerHolder rather than kept on this instance.
     */
    override fun setLogger(logger: LockerClientLogger) {
        LoggerHolder.installLogger(logger)
    }

    /**
     * Ignores the certificates and the validity flag. The session always reports success after the
     * delay.
     */
    override fun startSession(
        pem: String,
        systemCert: String,
        rootCert: String,
        checkCertValid: Boolean,
        callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>
    ) {
        LoggerHolder.warning("startSession")
        postResult(callback)
    }

    /**
     * The !! assumes the hex parser returns a value for this fixed literal.
     */
    override fun readCertificate(): ByteArray {
        return ByteUtils.fromHexString("01 02 03 04 05 06 07 08")!!
    }

    override fun reset(callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>) {
        LoggerHolder.warning("reset")
        postResult(callback)
    }

    override fun openCell(
        shipmentCell: BBShipmentCell,
        callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>
    ) {
        LoggerHolder.warning("openCell")
        postResult(callback)
    }

    override fun startScan(callback: BinaryFunction<in Int, in RequestResult<BBLockerInfo>, UnitValue>) {
        LoggerHolder.warning("startScan")
        this.handler.postDelayed({ deliverLockerInfo(callback, this@StubBoxDevice) }, 1500L)
    }

    /**
     * Shared by startSession, reset and openCell. Each call schedules its own callback, so
     * overlapping requests each get an answer.
     */
    private fun postResult(callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>) {
        handler.postDelayed({ invokeCallback(callback) }, 1500L)
    }

    companion object {
        /**
         * Passes 0 as the first argument and a RequestResult with code 0 and no payload.
         */
        private fun invokeCallback(callback: BinaryFunction<in Int, in RequestResult<Void?>, UnitValue>) {
            callback.invoke(0, RequestResult(0 , null))
        }

        /**
         * Takes the device as a parameter because the companion has no instance, and uses its
         * handler to schedule the second result.
         */
        private fun deliverLockerInfo(
            callback: BinaryFunction<in Int, in RequestResult<BBLockerInfo>, UnitValue>,
            device: StubBoxDevice
        ) {
            callback.invoke(0, RequestResult(0, BBLockerInfo(0)))
            device.handler.postDelayed(
                { deliverStubLockerInfo(callback) },
                1500L
            )
        }

        /**
         * Second and last startScan result, with fixed stub values. Nothing further is scheduled
         * after it.
         */
        private fun deliverStubLockerInfo(callback: BinaryFunction<in Int, in RequestResult<BBLockerInfo>, UnitValue>) {
            callback.invoke(
                0,
                RequestResult(
                    0,
                    BBLockerInfo(
                        1,
                        10072L,
                        "Stub postamat",
                        "Best stub token in the world"
                    )
                )
            )
        }
    }
}
