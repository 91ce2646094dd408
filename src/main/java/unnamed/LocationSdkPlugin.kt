/*
 * Flutter plugin that links a location service to Dart over three method channels. On attach it
 * builds LocationComponents with the writer and api channels and registers its service with
 * LocationProviders. It then attaches a fixed set of handlers. Calls on the main channel go to
 * those handlers first, then to the built-in start, stop, report-channel and state commands.
 * Detach releases the handlers, clears the provider and stops updates.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class LocationSdkPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Null until attach and not cleared on detach.
     */
    private var plugins: Set<PluginLifecycle>? = null
    private lateinit var methodChannel: MethodChannel
    private lateinit var apiMethodChannel: MethodChannel
    private lateinit var writerMethodChannel: MethodChannel
    private var locationService: LocationTracker? = null
    private var reportChannelStarted = false
    private var locationController: LocationComponents? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        methodChannel = MethodChannel(messenger, "FlutterLocationSdk")
        // Only the main channel is served by this object; the writer and api channels go to
        // LocationComponents.
        methodChannel.setMethodCallHandler(this)
        writerMethodChannel = MethodChannel(messenger, "FlutterLocationSdk/writer")
        apiMethodChannel = MethodChannel(messenger, "FlutterLocationSdk/api")
        val controller = LocationComponents(
            binding.applicationContext,
            writerMethodChannel,
            apiMethodChannel
        )
        locationController = controller
        val service = controller.locationSdkComponent
        locationService = service
        // publish the service as the global output provider
        LocationProviders.setOutputProvider(service)
        // setOf keeps insertion order, so handlers are asked in this order and the first to claim
        // a call wins.
        val registered: Set<PluginLifecycle> = kotlin.collections.setOf(
            PermissionsHandler(controller),
            ServiceStatusHandler(controller),
            ExternalLocationPlugin(controller),
            LocationStreamPlugin(controller),
            LocationReportHandler(controller),
            CellInfoMethodHandler(controller),
            GeocodeHandler(controller),
            LocationHandler(controller),
            ManualLocationHandler(service, controller),
            WifiScanThrottleHandler(binding.applicationContext)
        )
        plugins = registered

        // Every handler attaches under the main channel's name.
        plugins?.forEach { it.attach("FlutterLocationSdk", binding) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        plugins?.forEach { it.release() }
        // Detach the service from the global output provider
        LocationProviders.setOutputProvider(null)
        locationService?.stopLocationUpdates()
        locationService = null
        methodChannel.setMethodCallHandler(null)
        locationController = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // After detach this is null, so late calls get an error and do not reach released
        // handlers.
        if (locationService == null) {
            result.error("LocationControllerError", "LocationController not initilized", null)
            return
        }

        // any stops at the first handler that returns true; that handler must answer result
        // itself.
        if (plugins?.any { it.onMethodCall(call, result) } == true) {
            return
        }

        when (call.method) {
            "start" -> {
                // A missing or null argument means false.
                val useElapsedRealtimeForOutputMonotonicity: Boolean =
                    call.argument<Boolean?>("useElapsedRealtimeForOutputMonotonicity") ?: false
                locationService?.startLocationUpdates(useElapsedRealtimeForOutputMonotonicity)
                result.success(null)
            }
            "stop" -> {
                locationService?.stopLocationUpdates()
                result.success(null)
            }
            "startReportChannel" -> {
                reportChannelStarted = true
                result.success(null)
            }
            "describeState" -> result.success(locationService?.getSdkVersion())
            else -> result.notImplemented()
        }
    }
}
