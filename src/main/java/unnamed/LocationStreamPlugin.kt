/*
 * Exposes location data to Flutter through three event channels named under the plugin tag, and
 * answers three method calls for the latest values. attach builds each EventChannel on the
 * binding's messenger with a ChannelStreamHandler that pairs a location stream with a mapper from
 * the companion object. It keeps each channel so release can detach its handler. Method calls read
 * the current realtime, verified and per-type locations directly from the same
 * locationSdkComponent.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location

internal class LocationStreamPlugin(
    factory: LocationComponents
) : PluginLifecycle {

    private val locationSource = factory.locationSdkComponent

    private var realtimeChannel: EventChannel? = null
    private var verifiedChannel: EventChannel? = null
    private var allChannel: EventChannel? = null

    override fun attach(pluginTag: String, flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        EventChannel(
            flutterPluginBinding.binaryMessenger,
            "$pluginTag/realtime_locations"
        ).also { eventChannel ->
            eventChannel.setStreamHandler(
                ChannelStreamHandler(
                    locationSource.observeOutputLocation(),
                    ::mapRealtimeLocation
                )
            )
            realtimeChannel = eventChannel
        }

        EventChannel(
            flutterPluginBinding.binaryMessenger,
            "$pluginTag/verified_locations"
        ).also { eventChannel ->
            eventChannel.setStreamHandler(
                ChannelStreamHandler(
                    locationSource.outputLocationStream,
                    ::mapVerifiedLocation
                )
            )
            verifiedChannel = eventChannel
        }

        // The all-locations stream drops its first emission with skip(1), so listeners get only
        // the emissions after it; getAllLastLocations returns the current collection on request.
        EventChannel(
            flutterPluginBinding.binaryMessenger,
            "$pluginTag/all_locations"
        ).also { eventChannel ->
            eventChannel.setStreamHandler(
                ChannelStreamHandler(
                    locationSource.getAllLocations()
                        .skip(1),
                    ::mapLocations
                )
            )
            allChannel = eventChannel
        }
    }

    /**
     * Clears each handler before dropping the reference; called before attach or a second time, it
     * does nothing because of the null checks.
     */
    override fun release() {
        realtimeChannel?.setStreamHandler(null)
        realtimeChannel = null
        verifiedChannel?.setStreamHandler(null)
        verifiedChannel = null
        allChannel?.setStreamHandler(null)
        allChannel = null
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ): Boolean {
        // Returns true only for the three names handled here, after answering result; any other
        // name returns false and leaves result untouched.
        when (call.method) {
            "getLastVerifiedLocation" -> {
                // A missing location is sent as a null success, not as an error.
                result.success(locationSource.secondaryLocation?.toMap())
                return true
            }

            "getLastRealtimeLocation" -> {
                result.success(locationSource.primaryLocation?.toMap())
                return true
            }

            "getAllLastLocations" -> {
                result.success(locationSource.locationsByType.toMaps())
                return true
            }
        }

        return false
    }

    /**
     * The realtime and verified mappers both turn an empty Optional into null and a present
     * location into its map.
     */
    private companion object {
        fun mapRealtimeLocation(value: Optional<Location.OutputLocation>): Map<*, *>? {
            return value.value?.toMap()
        }

        fun mapVerifiedLocation(value: Optional<Location.OutputLocation>): Map<*, *>? {
            return value.value?.toMap()
        }

        fun mapLocations(value: Collection<Location>): List<Map<*, *>> {
            return value.map { it.toMap() }
        }
    }
}
