package unnamed

import com.yandex.mapkit.navigation.automotive.UpcomingDirectionSign

internal class WindshieldMethodHandler(
    flutterPluginBinding: iy1.b,
    private val navigationHolder: NavigationHolder,
) : FlutterMethodChannelPlugin(flutterPluginBinding, "directions_windshield") {

    /**
     * Dispatches on the method name. Unknown names are answered with notImplemented.
     */
    override fun onMethodCall(call: fY2, result: AY2.d) {
        when (call.a) {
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
        call: fY2,
        result: AY2.d
    ) {
        val guidance = navigationHolder.navigation.guidance
        // Direction signs are mapped without a route, so they need no currentRoute check.
        val signs = guidance.windshield.directionSigns.map(UpcomingDirectionSign::toFlutter)

        result.success(signs)
    }

    private fun replyManoeuvres(
        call: fY2,
        result: AY2.d
    ) {
        val guidance = navigationHolder.navigation.guidance
        val drivingRoute = guidance.currentRoute
        // Each manoeuvre is mapped against the current route. With no route, Flutter gets an empty
        // list instead of an error.
        if (drivingRoute == null) {
            result.success(emptyList<Any?>())
            return
        }
        val manoeuvres = guidance.windshield.manoeuvres.map {
            it.automotiveUpcomingManoeuvreToMap(drivingRoute)
        }
        result.success(manoeuvres)
    }
}
