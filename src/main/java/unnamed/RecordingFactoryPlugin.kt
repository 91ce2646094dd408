/*
 * Answers the recording_factory channel: initialize hands its String argument to the
 * RecordingFactory singleton as the API key, and other methods get notImplemented.
 */
package unnamed

import com.yandex.maps.recording.RecordingFactory
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RecordingFactoryPlugin(binding: FlutterPlugin.FlutterPluginBinding) :
  FlutterMethodChannelPlugin(binding, "recording_factory") {
    private var apiKeySet = false
  private fun initialize(call: MethodCall, result: MethodChannel.Result) {
      // The flag makes the key be set only once; repeated initialize calls still reply success
      // with null.
      if (!apiKeySet) {
          val apiKey = call.arguments as String
          RecordingFactory.getInstance().setApiKey(apiKey)
          apiKeySet = true
      }
      result.success(null)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "initialize" -> {
          initialize(call, result)
      }
      else -> {
        result.notImplemented()
      }
    }
  }
}
