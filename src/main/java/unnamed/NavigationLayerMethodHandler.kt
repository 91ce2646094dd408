/*
 * Serves the "directions_navigation_layer" Flutter method channel, dispatching each call by method
 * name to a handler that works on the navigation layer kept in navigationLayerHolder. "init" must
 * come first: it builds the layer from the map window in mapWrapperHolder and the navigation in
 * navigationHolder, creates the style controller, and stores the layer. "removeFromMap" removes
 * the layer and clears both the holder and the controller. Route views cross the channel as string
 * references registered in and resolved from referencesCache. Style calls turn the Dart map into a
 * style data object through a Gson round trip and pass it to the controller.
 */
package unnamed

import com.yandex.mapkit.navigation.automotive.layer.NavigationLayerFactory
import com.yandex.mapkit.navigation.automotive.layer.RouteView
import com.yandex.mapkit.road_events.EventTag
import com.yandex.mapkit.styling.roadevents.RoadEventsLayerDefaultStyleProvider
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import ru.brarinor.flutter_yandex_mapkit.styles.models.DirectionsRouteViewStyleData
import ru.brarinor.flutter_yandex_mapkit.styles.models.PlacemarkStyleData
import ru.brarinor.flutter_yandex_mapkit.styles.models.RequestPointStyleData
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class NavigationLayerMethodHandler(
    private val binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache,
    private val navigationHolder: NavigationHolder,
    private val navigationLayerHolder: NavigationLayerHolder,
    private val mapWrapperHolder: TypedHolder,
) :
    FlutterMethodChannelPlugin(binding, "directions_navigation_layer") {
    /**
     * Style controller given to the layer at init and dropped at removeFromMap; while it is null,
     * the style and route-visibility setters do nothing but reply success.
     */
    private var layerController: NavigationStyleController? = null

    private fun deselectRoadEvent(methodCall: MethodCall, result: MethodChannel.Result) {
        navigationLayerHolder.get().deselectRoadEvent()
        result.success(null)
    }

    private fun getRoutes(methodCall: MethodCall, result: MethodChannel.Result) {
        // Each route view is registered in referencesCache, and the returned references, not the
        // views, go back to Dart.
        val routes = navigationLayerHolder.get().routes.map { route ->
            referencesCache.register(ReferenceType.ROUTE_VIEW, route)
        }

        result.success(routes)
    }

    private fun getSelectedRoute(methodCall: MethodCall, result: MethodChannel.Result) {
        // With no selected route the reply is null, and nothing is registered in the cache.
        val route = navigationLayerHolder.get().selectedRoute() ?: return result.success(null)
        val reference =
            referencesCache.register(ReferenceType.ROUTE_VIEW, route)
        result.success(reference)
    }

    private fun init(methodCall: MethodCall, result: MethodChannel.Result) {
        // Arguments must be a map holding a Boolean "is2DMode"; a missing key or another type
        // makes the cast throw before any reply.
        val params = methodCall.arguments as Map<String, Any>

        val is2DMode = params["is2DMode"] as Boolean

        // A fresh controller is created on every init, replacing any earlier one; the layer
        // receives this instance, which the style setters later update.
        layerController = NavigationStyleController(binding)
        val mapWrapper =
            mapWrapperHolder.get()

        val navigationLayer = NavigationLayerFactory.createNavigationLayer(
            mapWrapper.mapWindow,
            RoadEventsLayerDefaultStyleProvider(binding.applicationContext),
            layerController!!,
            navigationHolder.get()
        )
        // The mode is applied before the layer is stored in the holder.
        navigationLayer.set2DMode(is2DMode)
        navigationLayerHolder.set(navigationLayer)
        result.success(null)
    }

    private fun isVisible(methodCall: MethodCall, result: MethodChannel.Result) {
        result.success(navigationLayerHolder.get().isIsVisible)
    }

    private fun refreshStyle(result: MethodChannel.Result) {
        navigationLayerHolder.get().refreshStyle()
        result.success(null)
    }

    private fun removeFromMap(methodCall: MethodCall, result: MethodChannel.Result) {
        // The layer is removed from the map before the holder is cleared, because the removal
        // reaches the layer through the holder.
        navigationLayerHolder.get().removeFromMap()
        navigationLayerHolder.clear()
        layerController = null

        result.success(null)
    }

    private fun resolveUri(methodCall: MethodCall, result: MethodChannel.Result) {
        val uri = methodCall.arguments as String
        navigationLayerHolder.get().navigation.resolveUri(uri)
        result.success(null)
    }

    private fun selectRoadEvent(methodCall: MethodCall, result: MethodChannel.Result) {
        val eventId = methodCall.arguments as String

        navigationLayerHolder.get().selectRoadEvent(eventId)

        result.success(null)
    }

    private fun selectRoute(methodCall: MethodCall, result: MethodChannel.Result) {
        // A null argument clears the selection; otherwise the string is looked up in
        // referencesCache as a route view reference, and that view is selected.
        val routeRef = methodCall.arguments as String?

        if (routeRef != null) {
            val route =
                referencesCache.resolve(routeRef, ReferenceType.ROUTE_VIEW) as RouteView?
            navigationLayerHolder.get().selectRoute(route)
        } else {
            navigationLayerHolder.get().selectRoute(null)
        }
        result.success(null)
    }

    private fun set2DMode(methodCall: MethodCall, result: MethodChannel.Result) {
        // Arguments must be a bare Boolean here, not a map as in init.
        val is2DMode = methodCall.arguments as Boolean

        navigationLayerHolder.get().set2DMode(is2DMode)

        result.success(null)
    }

    private fun setIsRequestPointVisible(methodCall: MethodCall, result: MethodChannel.Result) {
        val isVisible = methodCall.arguments as Boolean
        // Request point display is toggled on the layer itself, unlike the request point style,
        // which goes through the controller.
        navigationLayerHolder.get()
            .setShowRequestPoints(isVisible)
        result.success(null)
    }

    private fun setRequestPointStyle(methodCall: MethodCall, result: MethodChannel.Result) {
        (methodCall.arguments as Map<*, *>?)?.let {
            val json = GsonProvider.get()
            json.fromJson(json.toJson(it), RequestPointStyleData::class.java)
                ?: return result.error(
                    "object_not_parsed",
                    "Could not parse ${RequestPointStyleData::class.simpleName}",
                    "Something went wrong with ${RequestPointStyleData::class.simpleName} parsing"
                )
        }.let {
            layerController?.setRequestPointStyle(it)
        }
        result.success(null)
    }

    private fun setRoadEventVisibleOnRoute(methodCall: MethodCall, result: MethodChannel.Result) {
        // Each key is uppercased before EventTag.valueOf, so a key "x" matches a constant named X;
        // an unknown key throws partway through the loop, leaving earlier entries applied and no
        // reply sent.
        @Suppress("UNCHECKED_CAST")
        val values = methodCall.arguments as Map<String, Boolean>

        for (value in values) {
            navigationLayerHolder.get().setRoadEventVisibleOnRoute(
                EventTag.valueOf(
                    value.key.uppercase()
                ), value.value
            )
        }

        result.success(null)
    }

    private fun setRouteViewStyle(methodCall: MethodCall, result: MethodChannel.Result) {
        (methodCall.arguments as Map<*, *>?)?.let {
            val json = GsonProvider.get()
            json.fromJson(json.toJson(it), DirectionsRouteViewStyleData::class.java)
                ?: return result.error(
                    "object_not_parsed",
                    "Could not parse ${DirectionsRouteViewStyleData::class.simpleName}",
                    "Something went wrong with ${DirectionsRouteViewStyleData::class.simpleName} parsing"
                )
        }.let {
            layerController?.setRouteViewStyle(it)
        }
        result.success(null)
    }

    private fun setRouteVisible(methodCall: MethodCall, result: MethodChannel.Result) {
        val isRouteVisible = methodCall.arguments as Boolean
        // Route visibility goes through the style controller, not the layer, so before init or
        // after removeFromMap this call only replies success.
        layerController?.setRouteVisible(isRouteVisible)
        result.success(null)
    }

    private fun setUserPlacemarkStyle(methodCall: MethodCall, result: MethodChannel.Result) {
        (methodCall.arguments as Map<*, *>?)?.let {
            val json = GsonProvider.get()
            json.fromJson(json.toJson(it), PlacemarkStyleData::class.java)
                ?: return result.error(
                    "object_not_parsed",
                    "Could not parse ${PlacemarkStyleData::class.simpleName}",
                    "Something went wrong with ${PlacemarkStyleData::class.simpleName} parsing"
                )
        }.let {
            layerController?.setUserPlacemarkStyle(it)
        }
        result.success(null)
    }

    private fun setVisible(methodCall: MethodCall, result: MethodChannel.Result) {
        val isVisible = methodCall.arguments as Boolean

        // Layer visibility is set on the layer, whereas setRouteVisible goes through the
        // controller.
        navigationLayerHolder.get().setIsVisible(isVisible)

        result.success(null)
    }

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        // Unlisted names get notImplemented. Most handlers read the layer from
        // navigationLayerHolder, so they depend on init having stored one.
        when (methodCall.method) {
            "deselectRoadEvent" -> deselectRoadEvent(
                methodCall,
                result
            )

            "getRoutes" -> getRoutes(methodCall, result)
            "getSelectedRoute" -> getSelectedRoute(methodCall, result)
            "init" -> init(methodCall, result)
            "isVisible" -> isVisible(methodCall, result)
            "refreshStyle" -> refreshStyle(result)
            "removeFromMap" -> removeFromMap(methodCall, result)
            "resolveUri" -> resolveUri(methodCall, result)
            "selectRoadEvent" -> selectRoadEvent(methodCall, result)
            "selectRoute" -> selectRoute(
                methodCall,
                result
            )

            "set2DMode" -> set2DMode(methodCall, result)
            "setIsRequestPointVisible" -> setIsRequestPointVisible(
                methodCall,
                result
            )

            "setRequestPointStyle" -> setRequestPointStyle(
                methodCall,
                result
            )

            "setRoadEventVisibleOnRoute" -> setRoadEventVisibleOnRoute(
                methodCall, result
            )

            "setRouteViewStyle" -> setRouteViewStyle(methodCall, result)
            "setRouteVisible" -> setRouteVisible(methodCall, result)
            "setUserPlacemarkStyle" -> setUserPlacemarkStyle(methodCall, result)
            "setVisible" -> setVisible(methodCall, result)
            else -> result.notImplemented()
        }
    }
}
