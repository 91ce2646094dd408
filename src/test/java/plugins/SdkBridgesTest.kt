/*
 * Calls three service plugins from simulated Dart channels. The protector and analytics tests
 * check the replies and error codes of method calls. The streaming test calls the registered
 * measurement listeners directly and reads what reaches Dart on the pulse_cpu_data event channel.
 * The anti-robot test speaks pigeon through the engine's Dart-side messenger and catches the
 * host's onError callback.
 */
package plugins

import host.Dart
import host.Dart.Event
import host.Dart.Reply
import android.app.Application
import com.yandex.pulse.PulseService
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.yandex.yx_antirobot.pigeon.ObserverBinder
import ru.yandex.yx_antirobot.pigeon.TokenResultError
import ru.yandex.yx_antirobot.pigeon.TypeError
import ru.yandex.yx_appmetrica.AppmetricaPlugin
import unnamed.AntirobotPlugin
import unnamed.FlutterProtectorSdkPlugin
import unnamed.MeasurementState

/** Jobs 33, 35, 36: the bridges to the anti-fraud, analytics and anti-robot services. */
@RunWith(RobolectricTestRunner::class)
class SdkBridgesTest {

    @Test
    fun protectorListsPackagesAndReportsTheMissingSdk() {
        val dart = AppEngine.dart { FlutterProtectorSdkPlugin() }
        // The list comes from the app's package manager, so the app's own package name is expected
        // in it.
        val names = (dart.call("flutter_protector_sdk", "getAllPackagesNames") as Reply.Success).value as List<*>
        assertTrue(RuntimeEnvironment.getApplication().packageName in names)
        // getSignature fails with the protector_sdk_error code.
        assertEquals("protector_sdk_error", (dart.call("flutter_protector_sdk", "getSignature") as Reply.Error).code)
        assertEquals(Reply.NotImplemented, dart.call("flutter_protector_sdk", "setUserId", 5))
    }

    @Test
    fun appmetricaActivatesAndChecksItsArguments() {
        val dart = AppEngine.dart { AppmetricaPlugin() }
        // activate without apiKey is refused with error code "3"; the same call with a key
        // succeeds.
        assertEquals("3", (dart.call("yx_appmetrica", "activate", mapOf("dataSendingEnabled" to true)) as Reply.Error).code)
        assertEquals(Reply.Success(null), dart.call("yx_appmetrica", "activate", mapOf("apiKey" to "key", "dataSendingEnabled" to false)))
        assertEquals(Reply.Success(null), dart.call("yx_appmetrica", "reportEvent", mapOf("message" to "opened")))
        assertEquals(Reply.Success(null), dart.call("yx_appmetrica", "createHistogram", mapOf("name" to "h", "type" to "count")))
        assertEquals(Reply.Success(null), dart.call("yx_appmetrica", "addSampleValue", mapOf("name" to "h", "value" to 3)))
        // requestStartupIdentifiers answers with error code "6" in this setup.
        assertEquals("6", (dart.call("yx_appmetrica", "requestStartupIdentifiers") as Reply.Error).code)
    }

    @Test
    fun appmetricaStreamsThePulseHistogramsOfItsOwnProcessToDart() {
        val dart = AppEngine.dart { AppmetricaPlugin() }
        // The CPU parameters use a one-minute foreground interval and the suffix fg, which show up
        // in the histogram names checked below.
        dart.call("yx_appmetrica", "activate", mapOf("apiKey" to "key", "dataSendingEnabled" to false,
            "cpuSetupParams" to mapOf("fg_interval_minutes" to 1),
            "cpuHistogramsParams" to listOf(mapOf("suffix" to "fg", "fg_interval_minutes" to 1))))
        val values = mutableListOf<Map<*, *>>()
        // Each event is a map carrying histogram_name and value.
        dart.listen("pulse_cpu_data") { values += (it as Event.Success).value as Map<*, *> }
        assertEquals(Reply.Success(null), dart.call("yx_appmetrica", "runPulseDataHistogram", mapOf("name" to "main", "isForeground" to true)))

        // The Pulse service's side: a CPU sample of another process, one of the app's, then memory.
        val state = MeasurementState(isForeground = true, isCharging = false)
        // Calling every registered listener directly takes the measuring service's place.
        PulseService.measurementRegistrant.listeners().forEach {
            // The sample for "other" is expected to be dropped; only the one for this process's
            // own name yields a Cpu histogram.
            it.onCpuMeasurement("other", 0, 100, 60_000, 0, state)
            it.onCpuMeasurement(Application.getProcessName(), 0, 100, 60_000, 0, state)
            // Memory sizes are in bytes: 150L shl 20 is 150 × 1,048,576 = 157,286,400, and the
            // event value is 150, so values reach Dart in units of 2^20 bytes.
            it.onMemoryMeasurement(150L shl 20, 10L shl 20, 300L shl 20)
        }
        // Four events are expected: one Cpu histogram and three memory histograms from the single
        // memory call.
        Dart.runUntil(15_000) { values.size >= 4 }
        assertEquals(listOf("Cpu.ProcessMain.main.fg.1min", "Memory.ProcessMain.main.fg.1min",
            "SharedMemory.ProcessMain.main.fg.1min", "TotalMemory.ProcessMain.main.fg.1min"), values.map { it["histogram_name"] })
        // The first event is the CPU one, whose value is not checked. The other three follow the
        // memory call's arguments in order.
        assertEquals(listOf(150, 10, 300), values.drop(1).map { it["value"] })
    }

    @Test
    fun antirobotInitializesAndTellsDartTheTokenFailed() {
        val engine = AppEngine.engine { AntirobotPlugin() }
        val dartSide = engine.dartExecutor.dartSide
        val errors = mutableListOf<TokenResultError>()
        // Catches the onError callback and decodes its first argument with the observer binding's
        // codec, which knows TokenResultError. It replies with an empty list, as for a void
        // callback.
        dartSide.setMessageHandler("dev.flutter.pigeon.yx_antirobot.ObserverBinder.onError") { message, reply ->
            errors += (ObserverBinder.codec.decodeMessage(message) as List<*>)[0] as TokenResultError
            reply.reply(ObserverBinder.codec.encodeMessage(emptyList<Any?>()))
        }
        // The base URL changed before initialize: the host answers with the error.
        var early: List<*>? = null
        dartSide.send("dev.flutter.pigeon.yx_antirobot.YxAntiRobotBinder.updateBaseUrl",
            StandardMessageCodec.INSTANCE.encodeMessage(listOf("https://antirobot.invalid/"))) { early = StandardMessageCodec.INSTANCE.decodeMessage(it) as List<*> }
        Dart.runUntil(15_000) { early != null }
        // The error reply begins with the exception's class name.
        // UninitializedPropertyAccessException is Kotlin's error for reading a lateinit property
        // before it is set.
        assertEquals("UninitializedPropertyAccessException", early!![0])
        // "none" marks that no reply has come yet, since a successful void reply decodes to
        // [null].
        var initReply: Any? = "none"
        dartSide.send(
            "dev.flutter.pigeon.yx_antirobot.YxAntiRobotBinder.initialize",
            StandardMessageCodec.INSTANCE.encodeMessage(listOf("uuid", 123, "https://antirobot.invalid/")),
        ) { initReply = StandardMessageCodec.INSTANCE.decodeMessage(it) }
        // The wait is for the onError callback that reports the failed token generation.
        Dart.runUntil(15_000) { errors.isNotEmpty() }
        assertEquals(listOf(null), initReply)
        assertEquals(TypeError.FAILED_GENERATE_TOKEN, errors.first().type)
    }
}
