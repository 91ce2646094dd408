/*
 * Serves the "directions_balloon_view" method channel. Each call carries a string handle, which is
 * looked up in the shared references cache as a BALLOON_VIEW and answered with one of that
 * balloon's properties. A host route is not sent back directly: it is stored back into the same
 * cache. Dispose removes the balloon's entry from the cache.
 */
package unnamed

import com.yandex.mapkit.navigation.automotive.layer.BalloonView
import ru.brarinor.flutter_yandex_mapkit.ReferenceType.BALLOON_VIEW
import ru.brarinor.flutter_yandex_mapkit.ReferenceType.DRIVING_ROUTE
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DirectionsBalloonHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache,
) : FlutterMethodChannelPlugin(binding, "directions_balloon_view") {
    /**
     * Method names not listed here produce Unit, and result is never called for them.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) =
        when (call.method) {
            "getHostRoute" -> getHostRoute(call, result)
            "isVisible" -> isVisible(call, result)
            "getBalloon" -> getBalloon(call, result)
            "dispose" -> disposeBalloon(call, result)
            "isValid" -> isValid(call, result)
            else -> Unit
        }

    private fun getBalloon(call: MethodCall, result: MethodChannel.Result) {
        val handle = call.arguments as String
        // The argument must be a String handle; any other argument type fails the cast.
        val balloon = referencesCache.get<BalloonView>(handle, BALLOON_VIEW).balloon
        // The balloon object is sent through CameraModeMapper rather than over the channel as is.
        result.success(CameraModeMapper.map(balloon))
    }

    private fun getHostRoute(call: MethodCall, result: MethodChannel.Result) {
        val handle = call.arguments as String
        val route = referencesCache.get<BalloonView>(handle, BALLOON_VIEW).hostRoute
        // The route is stored in the cache under DRIVING_ROUTE, and the value returned by store is
        // sent to the caller instead of the route itself.
        result.success(referencesCache.store(DRIVING_ROUTE, route))
    }

    private fun isValid(call: MethodCall, result: MethodChannel.Result) {
        val handle = call.arguments as String
        result.success(referencesCache.get<BalloonView>(handle, BALLOON_VIEW).isValid)
    }

    private fun isVisible(call: MethodCall, result: MethodChannel.Result) {
        val handle = call.arguments as String
        result.success(referencesCache.get<BalloonView>(handle, BALLOON_VIEW).isIsVisible)
    }

    private fun disposeBalloon(call: MethodCall, result: MethodChannel.Result) {
        val handle = call.arguments as String
        // Removes the balloon from the cache and replies with an empty success.
        referencesCache.remove(handle, BALLOON_VIEW)
        result.success(null)
    }
}
