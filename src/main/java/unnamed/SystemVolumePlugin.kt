/*
 * A Flutter plugin exposing the music stream volume. The "system_volume" method channel answers
 * getCurrentVolume with the current/maximum ratio. The "system_volume/event_channel" event channel
 * registers a content observer on system settings while a listener is active. onAttachedToEngine
 * creates both channels and looks up the AudioManager. onDetachedFromEngine removes their handlers
 * and unregisters any stored observer.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.EventChannel

class SystemVolumePlugin: FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var methodChannel: MethodChannel
    private lateinit var eventChannel: EventChannel
    private var audioManager: AudioManager? = null
    private var volumeObserver: VolumeChangeObserver? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val context: Context = flutterPluginBinding.getApplicationContext();
        // as? leaves audioManager null if the service is not an AudioManager, which onMethodCall
        // reports as an error.
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager;

        eventChannel = EventChannel (flutterPluginBinding.getBinaryMessenger(), "system_volume/event_channel");
        eventChannel.setStreamHandler(object: EventChannel.StreamHandler {
            override fun onCancel(listener: Any?) {
                // Unregisters the observer stored by the latest onListen, if there is one.
                volumeObserver?.also { context!!.contentResolver.unregisterContentObserver(it) }
            }

            override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink) {
                // Observer callbacks are delivered on the main thread through this Handler.
                // Passing true also matches changes under any descendant of the system settings
                // URI.
                VolumeChangeObserver(Handler(Looper.getMainLooper()), eventSink, audioManager).also { contentObserver->
                    context!!.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, contentObserver)
                    // Kept so that onCancel and onDetachedFromEngine can unregister this same
                    // observer.
                    volumeObserver = contentObserver
                }
            }
        });

        methodChannel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "system_volume");
        methodChannel.setMethodCallHandler(this);
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
        // Uses the detaching binding's context to unregister an observer still left from onListen.
        volumeObserver?.also {
            binding.getApplicationContext()!!.contentResolver.unregisterContentObserver(it)
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "getCurrentVolume") {
            if (audioManager != null) {
                // For volume 7 of maximum 15 the result is 7/15 ≈ 0.467. The 1.0 and 0.0 fallbacks
                // apply only if audioManager reads null here.
                val streamMaxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toDouble() ?: 1.0;
                val currentStreamVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?.toDouble() ?: 0.0;
                result!!.success(currentStreamVolume / streamMaxVolume);
            } else {
                result!!.error("system_volume_error", "AudioManager is null", null);
            }
        } else {
            // Any other method name answers notImplemented.
            result!!.notImplemented();
        }
    }

}
