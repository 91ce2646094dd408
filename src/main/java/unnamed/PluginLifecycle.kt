package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Описывает базовый жизненный цикл плагина.
 */
interface PluginLifecycle {

    /**
     * attach and release do nothing by default, so implementers override only what they need.
     */
    fun attach(pluginTag: String, flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {}

    fun release() {}

    /**
     * @return true если получилось обработать метод, false в противном случае
     */
    fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean
}
