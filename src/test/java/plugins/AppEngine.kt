package plugins

import host.Dart
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The engine the app starts with: the one the Application cached, with the plugins
 * GeneratedPluginRegistrant added. Fails when that engine is not there or lacks the plugin.
 */
object AppEngine {
    private const val ENGINE_ID = "flutter_yandex_driver_ui_engine"

    fun dart(plugin: () -> FlutterPlugin): Dart = Dart(engine(plugin))

    fun engine(plugin: () -> FlutterPlugin): FlutterEngine {
        val type = plugin().javaClass
        val engine = checkNotNull(FlutterEngineCache.getInstance().get(ENGINE_ID)) { "the app cached no engine" }
        check(engine.plugins.has(type)) { "the registrant did not add ${type.name}" }
        return engine
    }
}
