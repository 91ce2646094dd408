/*
 * Each attach builds one AnalyticsHost, an ActivityRecognitionManager that reports to it, and a
 * StreamHandlerImpl bound to the engine's messenger, and stores all three. Detach tears them down
 * in the reverse order and nulls each field.
 */
package unnamed

import com.prireren.flutter_activity_recognition.AnalyticsEventType
import com.prireren.flutter_activity_recognition.AnalyticsHost
import com.prireren.flutter_activity_recognition.StreamHandlerImpl
import com.prireren.flutter_activity_recognition.service.ActivityRecognitionManager
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * flutter_activity_recognition: activity updates on the "flutter_activity_recognition/updates"
 * event channel.
 */
class FlutterActivityRecognitionPlugin : FlutterPlugin {
    private var analyticsHost: AnalyticsHost? = null
    private var manager: ActivityRecognitionManager? = null
    private var streamHandler: StreamHandlerImpl? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val host = AnalyticsHost()
        val recognitionManager = ActivityRecognitionManager(host)
        streamHandler = StreamHandlerImpl(binding.applicationContext, host, recognitionManager)
            .also { it.attach(binding.binaryMessenger) }
        analyticsHost = host
        manager = recognitionManager
        // Sent after all three fields are set.
        host.send(AnalyticsEvent(type = AnalyticsEventType.AttachedToEngine))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The stream handler is detached before the manager it was given is disposed.
        streamHandler?.detach()
        streamHandler = null
        manager?.dispose()
        manager = null
        // The detach event is sent before the host is stopped and cleared.
        analyticsHost?.send(AnalyticsEvent(type = AnalyticsEventType.DetachedFromEngine))
        analyticsHost?.stop()
        analyticsHost = null
    }
}
