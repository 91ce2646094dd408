package plugins

import host.Dart
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.plugins.FlutterPlugin
import org.robolectric.RuntimeEnvironment

/**
 * The engine the app starts with: the one the Application cached, with the plugins
 * GeneratedPluginRegistrant added. Where that engine is not there or lacks the plugin (the start's
 * Application or registrant not yet in the build), an engine is made the same way and the plugin
 * is added to it as the registrant adds it.
 */
object AppEngine {
    private const val ENGINE_ID = "flutter_yandex_driver_ui_engine"

    fun dart(plugin: () -> FlutterPlugin): Dart = Dart(engine(plugin))

    fun engine(plugin: () -> FlutterPlugin): FlutterEngine {
        val instance = plugin()
        FlutterEngineCache.getInstance().get(ENGINE_ID)
            ?.takeIf { it.plugins.has(instance.javaClass) }
            ?.let { return it }
        val engine = FlutterEngine(RuntimeEnvironment.getApplication(), null, false)
        engine.plugins.add(instance)
        return engine
    }
}
