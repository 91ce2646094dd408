package maps

import host.Dart
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertTrue

/** The engine the Application builds and caches at start, and a Dart side talking to it. */
object MapsApp {
    /** The engine the Application cached at start; the registrant has added the map plugins to it. */
    fun engine(): FlutterEngine =
        checkNotNull(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")) {
            "the Application did not cache its engine"
        }

    fun dart(): Dart = Dart(engine())

    const val P = "flutter_yandex_mapkit/"
}

fun Dart.ok(channel: String, method: String, args: Any? = null): Any? {
    val reply = call(MapsApp.P + channel, method, args)
    assertTrue("$channel.$method: $reply", reply is Dart.Reply.Success)
    return (reply as Dart.Reply.Success).value
}

fun Dart.fails(channel: String, method: String, args: Any? = null): Dart.Reply.Error {
    val reply = call(MapsApp.P + channel, method, args)
    assertTrue("$channel.$method: $reply", reply is Dart.Reply.Error)
    return reply as Dart.Reply.Error
}

/** Creates the map texture the map handlers draw on, as the Dart map widget does first. */
fun Dart.createMap(width: Int = 400, height: Int = 300): Any? =
    ok("map_texture", "createTexture", mapOf("width" to width, "height" to height))
