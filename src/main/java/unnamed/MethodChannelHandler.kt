package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.brarinor.flutter_yandex_mapkit.helper.PlatformExceptionWrapper
import io.flutter.embedding.engine.plugins.FlutterPlugin

abstract class FlutterMethodChannelPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    protected val channelName: String?
) : MethodChannel.MethodCallHandler {

  /**
   * The Dart side must use the same full name, with the "flutter_yandex_mapkit/" prefix added
   * here. The handler is registered as soon as the object is constructed. With no name (a handler
   * the first commit holds no code for) no channel is opened.
   */
  private var channel: MethodChannel? =
      channelName?.let { MethodChannel(binding.binaryMessenger, "flutter_yandex_mapkit/$it") }?.apply {
        setMethodCallHandler { call, result -> dispatchCall(this@FlutterMethodChannelPlugin, call, result) }
      }

  fun invokeMethod(method: String, arguments: Any?) {
    // After dispose the channel is null and invocations are silently dropped.
    channel?.invokeMethod(method, arguments)
  }

  open fun dispose() {
    // Unregistering first stops further incoming calls from reaching this object.
    channel?.setMethodCallHandler(null)
    channel = null
  }

  companion object {
    /**
     * Any throwable becomes an error result coded with the handler's class name, so the Dart call
     * still completes. A wrapper contributes its cause and its details.
     */
    private fun dispatchCall(plugin: FlutterMethodChannelPlugin, call: MethodCall, result: MethodChannel.Result) {
      try {
        plugin.onMethodCall(call, result)
      } catch (wrapper: PlatformExceptionWrapper) {
        result.error(plugin.javaClass.simpleName, ThrowableFormatter.format(wrapper.cause), wrapper.errorDetails)
      } catch (e: Throwable) {
        result.error(plugin.javaClass.simpleName, ThrowableFormatter.format(e), null)
      }
    }
  }
}
