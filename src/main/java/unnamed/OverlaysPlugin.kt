/*
 * Connects overlay features to a Flutter engine. On attach it opens the yx/overlays method channel
 * for two capability queries and wires OverlayManager and ReminiscentOverlay to the same
 * messenger. On detach it clears the handler, detaches the manager and disposes the overlay. Both
 * helpers are reached with getOrCreate on the application context, in attach and in detach alike.
 */
package unnamed

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.yandex.taximeter.yx_overlays.reminiscent.ReminiscentOverlay

class OverlaysPlugin : FlutterPlugin {
    private var channel: MethodChannel? = null
    /**
     * Set in onAttachedToEngine; handleMethodCall and onDetachedFromEngine read it, so attach must
     * run first or lateinit access throws.
     */
    private lateinit var applicationContext: Context

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        val channel = MethodChannel(binding.binaryMessenger, "yx/overlays")
        channel.setMethodCallHandler { call, result -> handleMethodCall(call, result) }
        this.channel = channel

        OverlayManager.getOrCreate(applicationContext).attach(binding.binaryMessenger)

        val reminiscentOverlay = ReminiscentOverlay.getOrCreate(applicationContext)
        reminiscentOverlay.setupChannels(binding.binaryMessenger)
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "isOverlaySupported") {
            result.success(OverlayPermissionChecker.hasEnoughRam(applicationContext))
        } else if (call.method == "canDrawOverlay") {
            result.success(OverlayPermissionChecker.canDrawOverlays(applicationContext))
        } else {
            // Unknown method names reach Dart as a missing-plugin error.
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null

        val overlayManager = OverlayManager.getOrCreate(applicationContext)
        overlayManager.detach()

        ReminiscentOverlay.getOrCreate(applicationContext).dispose()
    }
}
