/*
 * Connects the map plugin to a Flutter engine. On engine attach it creates shared holders and a
 * references registry and builds method, channel and event handlers around them. It repeats one
 * block of handlers for every transport Type and then registers the map platform view factory. A
 * single LifecycleHub receives the activity callbacks and is also handed to the texture handler
 * and the view factory. On engine detach, the handlers in the three handler lists are disposed,
 * and every list and the registry are emptied.
 */
package unnamed

import com.yandex.mapkit.navigation.transport.Type
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * Main Flutter plugin class for Yandex MapKit.
 *
 * Plugin Lifecycle:
 * - onAttachedToEngine: Initializes all handlers and registers platform view
 * - Activity callbacks are forwarded to [activityAware]
 * - onDetachedFromEngine: Disposes all handlers and clears registry
 */
class MapKitPlugin : FlutterPlugin, ActivityAware {

    /**
     * View type id given to registerViewFactory; a platform view must be requested under this
     * exact string to get a map view.
     */
    private val handlers = "flutter_yandex_mapkit/MapView"
    /**
     * Passed to many handlers as a common store, and kept until onDetachedFromEngine clears it.
     */
    private val registry = ReferencesCache()
    /**
     * Detach clears this list without calling dispose on its entries, unlike the three handler
     * lists below.
     */
    private val sdkHandlers: MutableList<LateInitHolder<*>> = mutableListOf()
    /**
     * The handler lists are only appended to on attach, so each attach relies on the previous
     * detach having emptied them.
     */
    private val viewHandlers: MutableList<FlutterMethodChannelPlugin> = mutableListOf()
    private val channelHandlers: MutableList<ChannelHandler> = mutableListOf()
    private val eventHandlers: MutableList<PluginChannelBase> = mutableListOf()
    /**
     * MapTextureHandler and PlatformMapViewFactory get this same instance, so they see the
     * activity state that the forwarded callbacks set.
     */
    private val activityAware = LifecycleHub()

    /**
     * Activity callbacks here and below are passed unchanged to activityAware.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) = activityAware.onAttachedToActivity(binding)

    /**
     * Initializes all plugin handlers and registers the platform view factory.
     *
     * This method:
     * 1. Creates value holders for SDK components
     * 2. Initializes method/event channel handlers, also per transport type
     * 3. Registers the map view factory
     *
     * @param binding Flutter plugin binding
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Handlers receive these holder objects themselves, so every handler given the same holder
        // shares whatever it holds.
        val typedHolder = TypedHolder()
        val mapObjectsHolder = MapObjectsHolder()
        val drivingHolder = NavigationHolder()
        val layerHolder = NavigationLayerHolder()
        val typeHolder = NavigationControllersHolder()
        val eventsHolder = GuidanceCameraProvider()
        val roadEventsHolder = RoadEventsHolder()
        val sessionHolder = SessionHolder()
        val modeHolder = AdvertLayerHolder()
        val eventsManagerHolder = RoadEventsManagerProvider()
        val holder = DrivingHolder()
        val chatStateStore = ChatStateStore()
        val attrsHolder = AttrsHolder()
        val cameraHolder = CameraHolder()
        val offlineCacheManagerHolder = OfflineCacheManagerHolder()
        // cameraHolder, typeHolder and eventsHolder are the only holders filled here, before any
        // handler is built; the factory set into eventsHolder receives the layerHolder and
        // typeHolder objects.
        cameraHolder.set(MapCameraMover(typedHolder))
        typeHolder.set(TransportTypeRegistry())
        eventsHolder.set(GuidanceCameraFactory(layerHolder, typeHolder))

        sdkHandlers.addAll(
            listOf(
                mapObjectsHolder,
                drivingHolder,
                layerHolder,
                typeHolder,
                roadEventsHolder,
                sessionHolder,
                modeHolder,
                eventsManagerHolder,
                holder,
                attrsHolder,
                cameraHolder,
                offlineCacheManagerHolder
            )
        )

        // These are built up front because each instance goes to more than one place.
        // mapViewEventChannel goes to MapWindowPlugin and the event list, and enterHandler goes to
        // BalloonPlugin and the event list. mapRegistry goes to the map view, collection and
        // clustered placemark handlers. deliveryPoint goes to the camera, map view, location and
        // map request handlers and to every transport route map channel.
        val mapViewEventChannel = MapViewEventChannel(binding, typedHolder)
        val enterHandler = MapObjectTapStreamHandler(binding, registry)
        val mapRegistry = ImageProviderFactory(binding)
        val deliveryPoint = CursorLocationSource()
        val mapLayerPlugin = MapLayerPlugin(binding, mapObjectsHolder, typedHolder)
        val mapView = MapViewPlugin(binding, registry, typedHolder, mapRegistry, deliveryPoint)
        val locationPlugin = LocationPlugin(binding, registry, deliveryPoint)
        // Listed as a handler and also passed to the two plugins that follow it, so all three
        // share one instance.
        val recordingUploadHandler = RecordingUploadMethodHandler(binding)

        // These 60 entries plus five for each transport Type make up viewHandlers; mapView and
        // locationPlugin are also passed to CollectionPlugin, and mapView to the clustered
        // placemark handler.
        viewHandlers.addAll(listOf(
            CameraPlugin(binding, deliveryPoint, registry, typedHolder),
            MapWindowPlugin(binding, typedHolder, mapViewEventChannel, cameraHolder, registry),
            TrafficCollectionPlugin(binding),
            mapLayerPlugin,
            IndoorPlanController(binding, registry),
            MapObjectsPlugin(binding, typedHolder, listOf(mapLayerPlugin)),
            GeoPlugin(binding),
            PlacemarkPlugin(binding),
            CarparkPlugin(binding),
            ElectricBikeRouterHandler(binding),
            MapLayerChannel(binding, typedHolder),
            HeatmapLayersController(binding, typedHolder),
            CollectionPlugin(binding, registry, typedHolder, mapRegistry, listOf(mapView, locationPlugin)),
            ClusterizedPlacemarkCollectionHandler(binding, registry, mapRegistry, listOf(mapView)),
            mapView,
            locationPlugin,
            BalloonPlugin(binding, registry, enterHandler),
            PolygonMapObjectsHandler(binding, registry),
            PolylineMapObjectPlugin(binding, registry),
            NavigationRoutePlugin(binding, registry, drivingHolder),
            DrivingRouteHandler(binding, registry),
            NavigationLayerMethodHandler(binding, registry, drivingHolder, layerHolder, typedHolder),
            ControlChannel(binding, eventsHolder, "directions"),
            NavigationRoutesHandler(binding, registry),
            GuidanceMethodHandler(binding, registry, drivingHolder),
            DirectionsBalloonHandler(binding, registry),
            WindshieldMethodHandler(binding, drivingHolder),
            TrafficRouteHandler(binding, roadEventsHolder, eventsManagerHolder, typedHolder),
            NavigationBalloonPlugin(binding, drivingHolder),
            SearchPlugin(binding, sessionHolder, registry),
            ThemePlugin(binding, registry),
            AdvertLayerHandler(binding, modeHolder, typedHolder),
            SoundPlugin(binding),
            SessionPlugin(binding, typedHolder),
            RoadEventsPlugin(binding, eventsManagerHolder),
            MapTextureHandler(binding, activityAware, typedHolder),
            TransportRouteHandler(binding, registry),
            TransportPlugin(binding, registry),
            TransportBalloonMethodHandler(binding, registry),
            ChatPlugin(binding, chatStateStore),
            CarparksLayerChannelHandler(binding, attrsHolder, typedHolder),
            GeoObjectMethodHandler(binding, registry),
            TrafficPlugin(binding),
            DirectionsRouteHandler(binding, registry),
            RecordingFactoryPlugin(binding),
            RecordingPlugin(binding, registry),
            RecordingMethodHandler(binding, registry),
            ReportSinkChannel(binding, registry),
            TokenListenerPlugin(binding, registry),
            BalloonLayerPlugin(binding, registry),
            LocationSimulatorPlugin(binding),
            ManeuverPlugin(binding, typedHolder),
            DirectionsPlugin(binding),
            TrafficLayerPlugin(binding),
            recordingUploadHandler,
            StartrekClientPlugin(binding, registry, recordingUploadHandler),
            RecordingUploadPlugin(binding, registry, recordingUploadHandler),
            LogPlugin(binding),
            OfflineMapPlugin(binding, offlineCacheManagerHolder),
            MasstransitInfoPlugin(binding)
        ))

        // The only entry in channelHandlers; it is disposed with the others on detach.
        channelHandlers.addAll(listOf(MapEventsChannel(binding, typedHolder)))

        // These 24 entries plus seven for each transport Type make up eventHandlers; the
        // "directions" camera-mode channel here pairs with the "directions" ControlChannel above.
        eventHandlers.addAll(listOf(
            IndoorStateChannel(binding, typedHolder, registry),
            mapViewEventChannel,
            CameraModeListenerChannel(binding, eventsHolder, "directions"),
            MapInputEventsHandler(binding, typedHolder),
            enterHandler,
            TrafficChangesStreamHandler(binding, mapObjectsHolder),
            RouteListenerChannel(binding, drivingHolder),
            RouteSessionChannel(binding, layerHolder),
            GuidanceChannelHandler(binding, registry, layerHolder),
            NavigationBalloonViewHandler(binding, registry, layerHolder),
            DrivingChannel(binding, drivingHolder, chatStateStore),
            MapRequestChannel(binding, drivingHolder, deliveryPoint, registry),
            ConditionsListenerChannel(binding, registry),
            WindshieldChannel(binding, drivingHolder),
            RouteAlertsPlugin(binding, roadEventsHolder),
            TrafficJamsChannel(binding, layerHolder),
            RequestPointListenerHandler(binding, layerHolder),
            LayerHandler(binding, modeHolder, registry),
            LocationUpdatesHandler(binding, holder),
            GeoObjectTapHandler(binding, typedHolder, registry),
            MapWindowSizeListenerHandler(binding, typedHolder),
            TextureStylePlugin(binding),
            OfflineRegionListener(binding, offlineCacheManagerHolder),
            OfflineMapEventListener(binding, offlineCacheManagerHolder)
        ))

        // If Type had two values, viewHandlers would end with 60 + 2 * 5 = 70 entries and
        // eventHandlers with 24 + 2 * 7 = 38. Each type's channels are built with that type, and
        // the control and camera-mode channels are named by type.name.
        for (type in Type.values()) {
            viewHandlers.addAll(listOf<FlutterMethodChannelPlugin>(
                TransportTypeChannel(binding, registry, typeHolder, type),
                TransportRouteChannel(binding, registry, typeHolder, type, typedHolder),
                TransportSessionChannel(binding, registry, typeHolder, type),
                TransportPlacemarkChannel(binding, typeHolder, type),
                ControlChannel(binding, eventsHolder, type.name)
            ))

            eventHandlers.addAll(listOf(
                TransportNavigationListenerHandler(binding, typeHolder, type),
                TransportBalloonViewChannel(binding, registry, typeHolder, type),
                TransportRequestPointChannel(binding, typeHolder, type),
                TransportRouteViewChannel(binding, registry, typeHolder, type),
                TransportRouteMapChannel(binding, typeHolder, type, deliveryPoint),
                TransportAlertChannel(binding, typeHolder, type, chatStateStore),
                CameraModeListenerChannel(binding, eventsHolder, type.name)
            ))
        }

        // Registered last, once every handler exists; the factory shares typedHolder and
        // activityAware with the handlers above.
        binding.platformViewRegistry.registerViewFactory(handlers, PlatformMapViewFactory(binding, typedHolder, activityAware))
    }

    override fun onDetachedFromActivity() {
        activityAware.onDetachedFromActivity()
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activityAware.onDetachedFromActivityForConfigChanges()
    }

    /**
     * Disposes all handlers, clears all lists and the references registry.
     *
     * @param binding Flutter plugin binding
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // forEach returns Unit, so the also block runs only after every element has been disposed,
        // and then it empties the list.
        viewHandlers.forEach { it.dispose() }.also { viewHandlers.clear() }
        channelHandlers.forEach { it.dispose() }.also { channelHandlers.clear() }
        eventHandlers.forEach { it.dispose() }.also { eventHandlers.clear() }
        sdkHandlers.clear()
        // Emptied last, after every handler that was given the registry has been disposed.
        registry.clear()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = activityAware.onReattachedToActivityForConfigChanges(binding)

    companion object {
        /**
         * Sets global event handlers on the Mapkit event router.
         *
         * @param onMapkitEvent Handler for Mapkit events
         * @param onPluginEvent Handler for plugin events
         * @param onAssertEvent Handler for assert events
         */
        fun setEventHandlers(
            onMapkitEvent: (String, Map<String, String>) -> Unit,
            onPluginEvent: (String, Map<String, String>) -> Unit,
            onAssertEvent: (String, Map<String, String>) -> Unit,
        ) {
            // Declared on the companion, so it can be called without a plugin instance or an
            // attached engine; the three callbacks go straight to MapkitEventRouter.
            MapkitEventRouter.setListeners(
                onMapkitEvent,
                onPluginEvent,
                onAssertEvent
            )
        }
    }
}
