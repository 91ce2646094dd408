/*
 * Tests the OBD terminal and the inertial sensor reader against Link, a GyroConnectionManager
 * whose answers the test controls. Commands written through requestOBDCommand come back on results
 * as "command,response" frames, either at once or after a launched delay. The terminal is expected
 * to hand back the part after the comma. Speed and IMU frames are emitted into replaying flows and
 * decoded by TerminalOBDImpl and InertialSensorsImpl. Every test runs in runBlocking, which also
 * keeps the delayed answers launched on its scope alive until they are emitted.
 */
package location

import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.yandex.external_sensors_sdk.api.models.BleException
import ru.yandex.external_sensors_sdk.internal.obd.TerminalOBDImpl
import ru.yandex.external_sensors_sdk.internal.sensors.InertialSensorsImpl
import unnamed.ConnectionState
import unnamed.GyroConnectionManager
import unnamed.ObdCommandResult
import unnamed.RequestResult
import unnamed.ScanDevice
import unnamed.SequenceResult
import unnamed.SensorSample
import unnamed.TimeProvider
import unnamed.toInitResult

/** L4: the Gyro-ELM OBD terminal over a BLE link that the test plays (frames "command,response"). */
class ExternalSensorsSdkTest {
    /**
     * A monotonic clock from System.nanoTime, handed to each reader under test.
     */
    private val clock = TimeProvider { System.nanoTime().nanoseconds }

    /** The adapter's side of the link: answers each written command lagMs later (at once for 0), as the radio would. */
    private class Link(private val scope: CoroutineScope, private val answers: Map<String, String>, private val lagMs: Long = 20) : GyroConnectionManager {
        /**
         * results has no replay, so a frame emitted while the terminal is not collecting is lost
         * to it. With lagMs 0 the frame is emitted inside requestOBDCommand, so it arrives only if
         * the terminal subscribed before writing. imu and speeds replay their last frame to late
         * collectors.
         */
        val results = MutableSharedFlow<ByteArray>(extraBufferCapacity = 16)
        val imu = MutableSharedFlow<ByteArray>(replay = 1)
        val speeds = MutableSharedFlow<ByteArray>(replay = 1)
        /**
         * Holds only the commands that were accepted, in write order.
         */
        val written = mutableListOf<String>()

        override fun connect(device: ScanDevice): Flow<ConnectionState> = emptyFlow()
        override suspend fun disconnect() {}
        override fun observeInertialData(): Flow<ByteArray> = imu
        override fun observeSpeedData(): Flow<ByteArray> = speeds
        override fun observeOBDCommandResult(): Flow<ByteArray> = results

        override suspend fun requestOBDCommand(command: String) {
            // Any command without an answer throws before it is recorded. The terminal reports the
            // message as WRITE_ERROR: GATT busy.
            if (command !in answers) throw BleException.WriteFailed("GATT busy")
            written += command
            val frame = "$command,${answers.getValue(command)}".encodeToByteArray()
            // The delayed path answers after the write has returned, as a real adapter would.
            if (lagMs == 0L) results.emit(frame) else scope.launch {
                delay(lagMs)
                results.emit(frame)
            }
        }
    }

    @Test
    fun commandsGetTheirAnswersAndAWriteFailureIsAnError() = runBlocking {
        // 010C answers CAN ERROR, which the terminal turns into an Error with that message. 0902
        // is absent from answers, so its write throws.
        val link = Link(this, mapOf("010D" to "41 0D 3C", "010C" to "CAN ERROR"))
        val terminal = TerminalOBDImpl(link, clock)

        assertEquals("41 0D 3C", (terminal.executeCommand("010D") as ObdCommandResult.Success).response)
        assertEquals("CAN ERROR", (terminal.executeCommand("010C") as ObdCommandResult.Error).message)
        assertEquals("WRITE_ERROR: GATT busy", (terminal.executeCommand("0902") as ObdCommandResult.Error).message)
    }

    @Test
    fun anAnswerRightAfterTheWriteIsNotLost() = runBlocking {
        // lagMs 0 makes every answer arrive during the write itself.
        val link = Link(this, mapOf("ATZ" to "ELM327 v2.1", "010D" to "41 0D 3C"), lagMs = 0)
        val terminal = TerminalOBDImpl(link, clock)

        assertEquals("41 0D 3C", (terminal.executeCommand("010D") as ObdCommandResult.Success).response)
        // executeCommands runs the commands one after another and returns their answers in the
        // same order.
        assertEquals(listOf("ELM327 v2.1", "41 0D 3C"), terminal.executeCommands(listOf("ATZ", "010D")).map { (it as ObdCommandResult.Success).response })
    }

    @Test
    fun aSequenceStopsAtASupportedPidsAnswerWithoutReadiness() = runBlocking {
        // The sequence ends after the 0100 answer, so 010D is never written and gets no result.
        val link = Link(this, mapOf("ATZ" to "ELM327 v2.1", "0100" to "SEARCHING... STOPPED", "010D" to "41 0D 00"))
        val results = TerminalOBDImpl(link, clock).executeCommands(listOf("ATZ", "0100", "010D"))

        assertEquals(listOf("ATZ", "0100"), results.map { it.command })
        assertEquals(listOf("ATZ", "0100"), link.written)
    }

    @Test
    fun aSequenceWithAnErrorIsFailedByItsErrorsAlone() = runBlocking {
        val link = Link(this, mapOf("ATZ" to "ELM327 v2.1", "ATE0" to "OK", "0100" to "CAN ERROR"))
        val terminal = TerminalOBDImpl(link, clock)

        // The failed result lists only 0100, not the succeeding ATZ. Its failure is a Response
        // carrying the raw answer as details and obd_error as the message.
        val failed = terminal.executeCommands(listOf("ATZ", "0100")).toInitResult() as SequenceResult.Failed
        assertEquals(listOf("0100"), failed.commands.map { it.command })
        val error = failed.failure as RequestResult.Failure.Response
        assertEquals("CAN ERROR" to "obd_error", error.details() to error.errorMessage())
        // When every command succeeds, all of them are listed with their values in order.
        val succeeded = terminal.executeCommands(listOf("ATZ", "ATE0")).toInitResult() as SequenceResult.Succeeded
        assertEquals(listOf("ELM327 v2.1", "OK"), succeeded.commands.map { it.value() })
    }

    @Test
    fun speedFramesAreLittleEndianTimestampAndSignedSpeed() = runBlocking {
        // No command answers are needed; only the speeds flow is used.
        val link = Link(this, emptyMap())
        // Timestamp 1_000_000 us, then speed 72 km/h, both little-endian.
        val frame = byteArrayOf(0x40, 0x42, 0x0F, 0, 0, 0, 0, 0, 72, 0)
        // Emitted before the reader exists; speeds replays it, so first() still receives it.
        link.speeds.emit(frame)

        val sample: SensorSample.SpeedSample = TerminalOBDImpl(link, clock).observeSpeedData().first()
        assertEquals(1_000_000L, sample.sensorTimestampUs)
        // The speed field follows the eight-byte timestamp in the ten-byte frame.
        assertEquals(72, sample.speed)
    }

    @Test
    fun imuFramesComeOutInPhysicalUnits() = runBlocking {
        val link = Link(this, emptyMap())
        // Five 22-byte samples: timestamp, accel x/y/z, gyro x/y/z, temperature in hundredths (little-endian).
        val frames = java.nio.ByteBuffer.allocate(110).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until 5) {
            // Each sample's timestamp rises by one. The assertions expect the raw 16384 on accel z
            // to come out as 9.80665, 131 on gyro x as one degree in radians, and 2534 as 25.34.
            frames.putLong(1_000L + i).putShort(0).putShort(0).putShort(16384).putShort(131).putShort(0).putShort(0).putShort(2534)
        }
        link.imu.emit(frames.array())

        // The whole frame becomes one batch, with its samples in frame order.
        val batch = InertialSensorsImpl(link, clock).getItems().first()
        assertEquals(listOf(1_000L, 1_001L, 1_002L, 1_003L, 1_004L), batch.map { it.sensorTimestampUs })
        assertEquals(9.80665, batch[0].accel.z, 1e-9)
        assertEquals(Math.toRadians(1.0), batch[0].gyro.x, 1e-9)
        assertEquals(25.34f, batch[0].tempC, 1e-4f)
    }

    @Test
    fun anImuBatchThatGoesBackInTimeIsDroppedNotRepeated() = runBlocking {
        val link = Link(this, emptyMap())
        fun frames(firstUs: Long) = java.nio.ByteBuffer.allocate(110).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            for (i in 0 until 5) putLong(firstUs + i).putShort(0).putShort(0).putShort(16384).putShort(0).putShort(0).putShort(0).putShort(0)
        }.array()
        // Started undispatched so the reader subscribes before any frame is emitted. imu replays
        // only its last frame, so frames emitted earlier would otherwise be missed.
        val batches = async(start = CoroutineStart.UNDISPATCHED) { InertialSensorsImpl(link, clock).getItems().take(2).toList() }

        // The batch starting at 500 goes back before 1_000 and is dropped, so take(2) receives the
        // 1_000 and 2_000 batches.
        listOf(1_000L, 500L, 2_000L).forEach { link.imu.emit(frames(it)) }
        assertEquals(listOf(1_000L, 2_000L), batches.await().map { it.first().sensorTimestampUs })
    }
}
