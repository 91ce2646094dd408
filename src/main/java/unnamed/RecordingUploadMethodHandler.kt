/*
 * Bridges upload session callbacks to Flutter over the "recording_upload_listener" channel. Each
 * listener from createUploadListener tags its events with its listener id, so the Dart side can
 * tell concurrent uploads apart. No incoming method is handled, and every call is answered as not
 * implemented.
 */
package unnamed

import com.yandex.maps.recording.UploadSession
import com.yandex.runtime.Error
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RecordingUploadMethodHandler(
  binding: FlutterPlugin.FlutterPluginBinding,
) :
  FlutterMethodChannelPlugin(
    binding,
    "recording_upload_listener"
  ) {

  fun createUploadListener(listenerId: String) : UploadSession.UploadListener {
    return object : UploadSession.UploadListener {
      /**
       * The error is converted with errorToMap before it is sent, so only map data crosses the
       * channel.
       */
      override fun onUploadError(error: Error) {
        invokeMethod(
          "onUploadError", mapOf(
            "error" to errorToMap(error),
            "listener_id" to listenerId
          )
        )
      }

      override fun onUploadResult(issueId: String) {
        invokeMethod(
          "onUploadResult", mapOf(
            "issue_id" to issueId,
            "listener_id" to listenerId
          )
        )
      }
    }
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      else -> result.notImplemented()
    }
  }
}
