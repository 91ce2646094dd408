/*
 * Serves as the navigation layer's StyleProvider by handing it the request-point styler. The
 * setters store the route style, route visibility and placemark style, and other code reads them
 * back through the public getters. Request-point data is not kept here: it goes straight to the
 * styler. Until they are set, both styles are null and routes count as visible.
 */
package unnamed

import com.yandex.mapkit.navigation.automotive.layer.styling.RequestPointStyleProvider
import com.yandex.mapkit.navigation.automotive.layer.styling.StyleProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin
import ru.brarinor.flutter_yandex_mapkit.styles.models.DirectionsRouteViewStyleData
import ru.brarinor.flutter_yandex_mapkit.styles.models.PlacemarkStyleData
import ru.brarinor.flutter_yandex_mapkit.styles.models.RequestPointStyleData

/**
 * Styles the car navigation layer from what Dart sends: request points, the route line, whether
 * routes show, and the user placemark.
 */
class NavigationStyleController(binding: FlutterPlugin.FlutterPluginBinding) : StyleProvider {
    private val requestPointStyler = RequestPointStyler(binding)
    /**
     * Built once from the application context and exposed for the route pins; nothing in this
     * class replaces it.
     */
    val routePinsStyleProvider = TrafficLightPinsStyleProvider(binding.applicationContext)

    var routeViewStyle: DirectionsRouteViewStyleData? = null
        private set
    var isRouteVisible: Boolean = true
        private set
    var userPlacemarkStyle: PlacemarkStyleData? = null
        private set

    override fun requestPointStyleProvider(): RequestPointStyleProvider = requestPointStyler

    fun setRequestPointStyle(style: RequestPointStyleData?) = requestPointStyler.setStyleData(style)

    fun setRouteViewStyle(style: DirectionsRouteViewStyleData?) {
        routeViewStyle = style
    }

    fun setRouteVisible(visible: Boolean) {
        isRouteVisible = visible
    }

    fun setUserPlacemarkStyle(style: PlacemarkStyleData?) {
        userPlacemarkStyle = style
    }
}
