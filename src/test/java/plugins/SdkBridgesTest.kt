package plugins

import host.Dart
import host.Dart.Reply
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

/** Jobs 33, 35, 36: the bridges to the anti-fraud, analytics and anti-robot services. */
@RunWith(RobolectricTestRunner::class)
class SdkBridgesTest {

    @Test
    fun protectorListsPackagesAndReportsTheMissingSdk() {
        val dart = AppEngine.dart { FlutterProtectorSdkPlugin() }
        val names = (dart.call("flutter_protector_sdk", "getAllPackagesNames") as Reply.Success).value as List<*>
        assertTrue(RuntimeEnvironment.getApplication().packageName in names)
        assertEquals("protector_sdk_error", (dart.call("flutter_protector_sdk", "getSignature") as Reply.Error).code)
        assertEquals(Reply.NotImplemented, dart.call("flutter_protector_sdk", "setUserId", 5))
    }

    @Test
    fun appmetricaActivatesAndChecksItsArguments() {
        val dart = AppEngine.dart { AppmetricaPlugin() }
        assertEquals("3", (dart.call("yx_appmetrica", "activate", mapOf("dataSendingEnabled" to true)) as Reply.Error).code)
        assertEquals(Reply.Success(null), dart.call("yx_appmetrica", "activate", mapOf("apiKey" to "key", "dataSendingEnabled" to false)))
        assertEquals(Reply.Success(null), dart.call("yx_appmetrica", "reportEvent", mapOf("message" to "opened")))
        assertEquals(Reply.Success(null), dart.call("yx_appmetrica", "createHistogram", mapOf("name" to "h", "type" to "count")))
        assertEquals(Reply.Success(null), dart.call("yx_appmetrica", "addSampleValue", mapOf("name" to "h", "value" to 3)))
        assertEquals("6", (dart.call("yx_appmetrica", "requestStartupIdentifiers") as Reply.Error).code)
    }

    @Test
    fun antirobotInitializesAndTellsDartTheTokenFailed() {
        val engine = AppEngine.engine { AntirobotPlugin() }
        val dartSide = engine.dartExecutor.dartSide
        val errors = mutableListOf<TokenResultError>()
        dartSide.setMessageHandler("dev.flutter.pigeon.yx_antirobot.ObserverBinder.onError") { message, reply ->
            errors += (ObserverBinder.codec.decodeMessage(message) as List<*>)[0] as TokenResultError
            reply.reply(ObserverBinder.codec.encodeMessage(emptyList<Any?>()))
        }
        var initReply: Any? = "none"
        dartSide.send(
            "dev.flutter.pigeon.yx_antirobot.YxAntiRobotBinder.initialize",
            StandardMessageCodec.INSTANCE.encodeMessage(listOf("uuid", 123, "https://antirobot.invalid/")),
        ) { initReply = StandardMessageCodec.INSTANCE.decodeMessage(it) }
        Dart.runUntil(10_000) { errors.isNotEmpty() }
        assertEquals(listOf(null), initReply)
        assertEquals(TypeError.FAILED_GENERATE_TOKEN, errors.first().type)
    }
}
