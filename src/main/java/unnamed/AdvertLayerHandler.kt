/*
 * Answers the "advert_layer" method channel for a Flutter plugin. "init" creates an advert layer
 * for a collection id on the map window that mapWrapperHolder holds, and stores it in
 * advertLayerHolder. The route, position and selection calls act on the layer that
 * advertLayerHolder.getInstance() returns. Route and position arguments are first turned into
 * geometry by ConverterHolder.geometryConverter. Every handled call replies success(null) once the
 * layer call returns.
 */
package unnamed

import com.yandex.mapkit.search.SearchFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AdvertLayerHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val advertLayerHolder: AdvertLayerHolder,
    private val mapWrapperHolder: TypedHolder
) : FlutterMethodChannelPlugin(binding, "advert_layer") {


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Unrecognised method names are answered with notImplemented rather than an error.
        when (call.method) {
            "setRouteGeometry" -> setRoute(call, result)
            "resetRoute" -> resetRoute(result)
            "setPosition" -> setRoutePosition(call, result)
            "init" -> createAdvertLayer(call, result)
            "clearSelection" -> clearSelection(result)
            else -> result.notImplemented()
        }

    }

    private fun clearSelection(result: MethodChannel.Result) {
        advertLayerHolder.getInstance().clearSelection()
        result.success(null)
    }

    private fun createAdvertLayer(call: MethodCall, result: MethodChannel.Result) {
        // The argument must be a plain String; anything else throws ClassCastException before any
        // layer is created.
        val collectionId = call.arguments as String
        val map = mapWrapperHolder.get().mapWindow
        advertLayerHolder.create(
            advertLayer = SearchFactory
                .getInstance().createAdvertLayer(collectionId,
                    map, null
                )
        )
        result.success(null)
    }

    private fun resetRoute(result: MethodChannel.Result) {
        advertLayerHolder.getInstance().resetRoute()
        result.success(null)
    }

    private fun setRoutePosition(call: MethodCall, result: MethodChannel.Result) {
        // Arguments must arrive as a map; a non-map argument throws ClassCastException here.
        val polylinePosition = ConverterHolder.geometryConverter.toPolylinePosition(call.arguments as Map<String, Any>)
        advertLayerHolder.getInstance().setRoutePosition(polylinePosition)
        result.success(null)
    }

    private fun setRoute(call: MethodCall, result: MethodChannel.Result) {
        val polyline = ConverterHolder.geometryConverter.toPolyline(call.arguments as Map<String, Any>)


        advertLayerHolder.getInstance().setRoute(
            polyline
        )
        result.success(null)
    }


}
