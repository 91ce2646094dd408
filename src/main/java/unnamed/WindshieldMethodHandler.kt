/*
 * Answers Flutter calls on the directions_windshield channel with the current guidance windshield
 * data. getManoeuvres returns upcoming manoeuvres converted against the current route,
 * getDirectionSigns returns upcoming direction signs, and any other method is reported as not
 * implemented. Both handlers read navigationHolder's guidance at call time, so each reply reflects
 * the latest state.
 */
package unnamed

import com.yandex.mapkit.navigation.automotive.UpcomingDirectionSign
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class WindshieldMethodHandler(
    flutterPluginBinding: FlutterPlugin.FlutterPluginBinding,
    private val navigationHolder: NavigationHolder,
) : FlutterMethodChannelPlugin(flutterPluginBinding, "directions_windshield") {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getManoeuvres" -> {
                replyManoeuvres(call, result)
            }

            "getDirectionSigns" -> {
                replyDirectionSigns(call, result)
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    private fun replyDirectionSigns(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        val guidance = navigationHolder.navigation.guidance
        // Each sign is converted to a channel-friendly map; unlike manoeuvres, signs do not need a
        // current route.
        val signs = guidance.windshield.directionSigns.map(::upcomingDirectionSignToMap)

        result.success(signs)
    }

    private fun replyManoeuvres(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        val guidance = navigationHolder.navigation.guidance
        val drivingRoute = guidance.currentRoute
        // Manoeuvres are converted against the route, so without one an empty list is sent instead
        // of an error.
        if (drivingRoute == null) {
            result.success(emptyList<Any?>())
            return
        }
        val manoeuvres = guidance.windshield.manoeuvres.map {
            automotiveUpcomingManoeuvreToMap(it, drivingRoute)
        }
        result.success(manoeuvres)
    }
}
