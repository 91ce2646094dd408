/*
 * Sends vocalizer events and errors to Flutter through the inherited "vocalizer_listener" event
 * sink. Both paths emit a map with the vocalizer ID and the type value.
 */
package unnamed

import ru.yandex.yx_speech_kit.vocalizer.models.VocalizerEventType
import io.flutter.embedding.engine.plugins.FlutterPlugin

class VocalizerListener(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) : FlutterSpeechKitEventHandler(
    flutterPluginBinding, "vocalizer_listener"
), VocalizerEventDispatcher {
    override fun dispatch(event: VocalizerEvent) {
        // When no Dart listener is attached, eventSink is null and the event is dropped; the
        // "data" key appears only for non-null data.
        eventSink?.success(
            mutableMapOf<String, Any?>(
                "vocalizerId" to event.vocalizerId,
                "type" to event.type.value
            ).apply { if (event.data != null) this["data"] = event.data })
    }

    override fun onError(
        vocalizerId: String,
        type: VocalizerEventType,
        errorCode: Int?,
        errorMessage: String?
    ) {
        // Errors go through success, not error, with code and message nested under "data"; either
        // value may be null.
        eventSink?.success(mapOf(
            "vocalizerId" to vocalizerId,
            "type" to type.value,
            "data" to mapOf("code" to errorCode, "message" to errorMessage),
        ))
    }
}
