/*
 * Connects Flutter to LocationBridge and LocationSourceController through a method channel and an
 * event channel that carries invalid-location descriptions. Attaching registers both channels and
 * starts tracking. Detaching stops tracking, resets the controller, stops speed forwarding,
 * removes the bridge provider, and then clears both handlers. Each method call either toggles the
 * bridge provider and real-time forwarding, starts or stops OBD speed forwarding, or parses
 * arguments and hands the result to the bridge or controller. A parse failure is answered with an
 * error coded after the call. As a SpeedCallback the plugin passes sensor speeds to the bridge
 * while it is registered with SensorDispatcher.
 */
package ru.yandex.yx_location_sdk_mapkit_bridge

import io.flutter.plugin.common.EventChannel
import unnamed.FlutterLocationMapper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import unnamed.LocationCallParser
import unnamed.LocationProviders
import unnamed.LocationSourceController
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import unnamed.SensorDispatcher
import unnamed.SpeedCallback
import unnamed.format
import unnamed.mapSource

/**
 * Also prefixes the event channel name, giving yx_location_sdk_mapkit_bridge/invalid_locations.
 */
const val mkChannelName = "yx_location_sdk_mapkit_bridge"

class LocationSdkMapkitBridgePlugin: FlutterPlugin, SpeedCallback {

    /**
     * One bridge per plugin instance, shared by the method handler, the event channel and sensor
     * callbacks.
     */
    private val locationBridge: LocationBridge = LocationBridge()
    private val forwardingState = LocationSourceController()

    /**
     * Both channel fields are null while the plugin is detached.
     */
    private var methodChannel: MethodChannel? = null
    private var invalidLocationsChannel: EventChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel = MethodChannel(binding.binaryMessenger, mkChannelName).apply {
            setMethodCallHandler { call, result -> onMethodCall(call, result) }
        }
        invalidLocationsChannel = EventChannel(binding.binaryMessenger, "$mkChannelName/invalid_locations").apply {
            setStreamHandler(locationBridge.descriptionStream.mapSource())
        }
        forwardingState.startTracking()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Forwarding state is torn down first; the channel handlers are cleared last.
        forwardingState.stopTracking()
        forwardingState.resetAll()
        stopSpeedForwarding()
        locationBridge.setLocationSourceEnabled(false)
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
        invalidLocationsChannel?.setStreamHandler(null)
        invalidLocationsChannel = null
    }

    /**
     * Receives sensor speeds after startSpeedForwarding registers this plugin; a null value clears
     * the bridge's stored hardware speed.
     */
    override fun onSensorValue(sensorTimestampUs: Long, receiveTimestampUs: Long, value: kotlin.Double?) {
        locationBridge.emitSpeed(sensorTimestampUs, receiveTimestampUs, value)
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "useDummyLocationManager" -> {
                // Installs the bridge provider without enabling real-time forwarding, so only
                // locations pushed through setLocation flow.
                locationBridge.setLocationSourceEnabled(true)
                result.success(null)
            }
            "useMapkitLocationManager" -> {
                locationBridge.setLocationSourceEnabled(false)
                result.success(null)
            }
            "startForwardingRealtimeLocations" -> {
                // Installs the provider and enables real-time forwarding, so LocationProviders
                // output is merged with pushed locations.
                locationBridge.setLocationSourceEnabled(true)
                locationBridge.setRealtimeForwarding(true)
                result.success(null)
            }
            "startForwardingObdSpeed" -> {
                // A missing argument falls back to nullsOnly. A given name must match an enum
                // constant exactly, e.g. always, or valueOf throws.
                val speedForwardingMode = call.argument<String>("speed_forwarding_mode")?.let { SpeedForwardingMode.valueOf(it) } ?: SpeedForwardingMode.default
                startSpeedForwarding(speedForwardingMode)
                result.success(null)
            }
            "stopForwardingRealtimeLocations" -> {
                // The provider stays installed, so pushed locations keep flowing.
                locationBridge.setRealtimeForwarding(false)
                result.success(null)
            }
            "stopForwardingObdSpeed" -> {
                stopSpeedForwarding()
                result.success(null)
            }
            "setLocation" -> {
                setLocationFromCall(call, result)
            }
            "enableMapkitLocationsWithForwarding" -> {
                enableMapkitForwarding(call, result)
            }
            "disableMapkitLocationsWithForwarding" -> {
                disableMapkitForwarding(call, result)
            }
            "setCursorLocationFromFFI" -> {
                // Unlike setLocation, the parsed location goes to the controller, not the bridge.
                setCursorLocationFromFfi(call, result)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * parseLocation returns a Result. On success the location is pushed into the bridge's manual
     * stream; on failure the reply uses error code setLocation with the formatted throwable as
     * details.
     */
    private fun setLocationFromCall(call: MethodCall, result: MethodChannel.Result) =
        FlutterLocationMapper.parseLocation(call)
            .onSuccess { location ->
                locationBridge.pushLocation(location)
                result.success(null)
            }.onFailure { throwable ->
                result.error("setLocation", throwable.message, throwable.format())
            }

    /**
     * The parsed event replaces the controller's forwarding parameters.
     */
    private fun enableMapkitForwarding(call: MethodCall, result: MethodChannel.Result) =
        LocationCallParser.createLocationProvider(call)
            .onSuccess { event ->
                forwardingState.updateParams(event)
                result.success(null)
            }.onFailure { throwable ->
                result.error("enableMapkitLocationsWithForwarding", throwable.message, throwable.format())
            }

    /**
     * Only the provider type is parsed, and the controller resets state for that type.
     */
    private fun disableMapkitForwarding(call: MethodCall, result: MethodChannel.Result) =
        LocationCallParser.parseProviderType(call)
            .onSuccess { input ->
                forwardingState.resetType(input)
                result.success(null)
            }.onFailure { throwable ->
                result.error("disableMapkitLocationsWithForwarding", throwable.message, throwable.format())
            }

    private fun setCursorLocationFromFfi(call: MethodCall, result: MethodChannel.Result) =
        FlutterLocationMapper.parseLocation(call)
            .onSuccess { location ->
                forwardingState.onLocation(location)
                result.success(null)
            }.onFailure { throwable ->
                result.error("setCursorLocation", throwable.message, throwable.format())
            }

    /**
     * Sets the mode read by new locations, subscribes to sensor speeds, then exposes the hardware
     * speed provider to LocationProviders.
     */
    private fun startSpeedForwarding(speedForwardingMode: SpeedForwardingMode) {
        locationBridge.setSpeedForwardingMode(speedForwardingMode)
        SensorDispatcher.addListener(this)
        LocationProviders.instance.setProvider(locationBridge.hardwareSpeedProvider)
    }

    private fun stopSpeedForwarding() {
        // Undoes startSpeedForwarding and resets the mode to nullsOnly.
        locationBridge.setSpeedForwardingMode(SpeedForwardingMode.default)
        SensorDispatcher.removeListener(this)
        LocationProviders.instance.setProvider(null)
    }

}
