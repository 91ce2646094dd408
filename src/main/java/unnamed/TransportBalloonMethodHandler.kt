/*
 * Answers calls on the transport_balloon_view method channel for BalloonView objects kept in a
 * shared reference cache, and each call passes the object's id as its only String argument.
 * dispose drops the cached reference, while isVisible and isValid look the view up and report the
 * matching property.
 */
package unnamed

import com.yandex.mapkit.navigation.transport.layer.balloons.BalloonView
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class TransportBalloonMethodHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache
) : FlutterMethodChannelPlugin(binding, "transport_balloon_view") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "dispose" -> handleDispose(call, result)
            "isVisible" -> handleIsVisible(call, result)
            "isValid" -> handleIsValid(call, result)
        }
    }

    private fun handleDispose(call: MethodCall, result: MethodChannel.Result) {
        val objectId = call.arguments as String
        // The dispose reply carries null and only signals that the reference was removed.
        referencesCache.remove(objectId, ReferenceType.TRANSPORT_BALLOON_VIEW)
        result.success(null)
    }

    private fun handleIsValid(call: MethodCall, result: MethodChannel.Result) {
        val objectId = call.arguments as String

        // The cached object is cast to BalloonView before its isValid flag is returned to the
        // caller.
        val view = referencesCache.get(objectId, ReferenceType.TRANSPORT_BALLOON_VIEW) as BalloonView
        result.success(view.isValid)
    }

    private fun handleIsVisible(call: MethodCall, result: MethodChannel.Result) {
        val objectId = call.arguments as String

        val view = referencesCache.get(objectId, ReferenceType.TRANSPORT_BALLOON_VIEW) as BalloonView
        result.success(view.isIsVisible)
    }
}
