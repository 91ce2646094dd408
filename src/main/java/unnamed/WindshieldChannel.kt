/*
 * Streams windshield navigation events to Flutter over the "directions_windshield_listener"
 * channel. onListenStream builds a listener, adds it to the windshield of the current guidance and
 * stores it. onCancelStream removes that listener and resets the state. Most callbacks emit a map
 * that holds only a type. Direction-sign and manoeuvre callbacks also read the current route and
 * attach mapped data. Direction-sign messages are deduplicated against the last emitted first
 * sign.
 */
package unnamed

import com.yandex.mapkit.navigation.automotive.UpcomingDirectionSign
import com.yandex.mapkit.navigation.automotive.WindshieldListener
import io.flutter.embedding.engine.plugins.FlutterPlugin

class WindshieldChannel(
        binding: FlutterPlugin.FlutterPluginBinding,
        private val navigationHolder: NavigationHolder
) : PluginChannelBase(binding, "directions_windshield_listener") {
    /**
     * Keeps the exact instance that was registered, so onCancelStream can remove it. It is null
     * while no stream is active.
     */
    private var windshieldListener: WindshieldListener? = null
    /**
     * The first sign of the last direction-sign message that was emitted. It is cleared when an
     * empty sign list arrives and when the stream is cancelled.
     */
    private var lastSign: UpcomingDirectionSign? = null

    override fun onListenStream(arguments: Any?) {
        val listener = object: WindshieldListener {
            override fun onTrafficLightsChanged() {
                emitResult {
                    mapOf(
                            "type" to "onTrafficLightsChanged"
                    )
                }
            }

            override fun onTrafficLightsCountdownUpdated() {
                emitResult {
                    mapOf(
                            "type" to "onTrafficLightsCountdownUpdated"
                    )
                }
            }

            override fun onDirectionSignChanged() {
                val guidance = navigationHolder.getNavigation().getGuidance()
                val currentRoute = guidance.getCurrentRoute()
                // When there is no current route, the result is treated the same as having no
                // signs.
                val directionSigns = if (currentRoute != null) {
                    guidance.getWindshield().getDirectionSigns()
                } else {
                    emptyList()
                }
                // An empty list emits nothing and clears lastSign, so the next non-empty list is
                // always sent.
                if (directionSigns.isEmpty()) {
                    lastSign = null
                    return
                }
                val sign = directionSigns.first()
                // The comparison uses the string form of the mapped sign. When lastSign is null,
                // next becomes the string "null", which never equals a mapped sign, so the message
                // is emitted.
                val nextSign = sign.let { upcomingDirectionSignToMap(it) }.toString()
                val next = lastSign?.let { upcomingDirectionSignToMap(it) }.toString()
                // Only the first sign is compared, so a change in later signs alone is not
                // emitted.
                if (nextSign == next) return
                val mappedSigns = directionSigns.map { s -> upcomingDirectionSignToMap(s) }
                // lastSign is updated inside the builder, so it changes only when emitResult runs
                // this block.
                emitResult {
                    buildDirectionSignsMessage(mappedSigns, this@WindshieldChannel, sign)
                }
            }

            private fun buildDirectionSignsMessage(
                    mappedSigns: List<Map<String, Any?>>,
                    channel: WindshieldChannel,
                    sign: UpcomingDirectionSign
            ): Map<String, Any> {
                // Records the sign that this message leads with, for the next deduplication check.
                channel.lastSign = sign
                return mapOf(
                        "type" to "onDirectionSignsChanged",
                        "directionSigns" to mappedSigns
                )
            }

            override fun onLaneSignChanged() {
                emitResult {
                    mapOf(
                            "type" to "onLaneSignChanged"
                    )
                }
            }

            override fun onRoadEventsChanged() {
                emitResult {
                    mapOf(
                            "type" to "onRoadEventsChanged"
                    )
                }
            }

            override fun onManoeuvresChanged() {
                emitResult { buildManoeuvresMessage(this@WindshieldChannel) }
            }

            private fun buildManoeuvresMessage(channel: WindshieldChannel): Map<String, Any> {
                // Guidance is read when the builder runs, not when the callback fires.
                val guidance = channel.navigationHolder.getNavigation().getGuidance()
                val currentRoute = guidance.getCurrentRoute()
                // Each manoeuvre is mapped against the current route. With no route, an empty list
                // is sent under the same type.
                val manoeuvres = if (currentRoute != null) {
                    guidance.getWindshield().getManoeuvres()
                            .map { automotiveUpcomingManoeuvreToMap(it, currentRoute) }
                } else {
                    emptyList<Map<String, Any?>>()
                }
                return mapOf(
                        "type" to "onManoeuvresChanged",
                        "manoeuvres" to manoeuvres
                )
            }

            override fun onNearestLanesChanged() {
                emitResult {
                    mapOf(
                            "type" to "onNearestLanesChanged"
                    )
                }
            }
        }

        // Registers the listener on the windshield of the guidance that is current at listen time.
        // Removal later looks up the windshield through the holder again.
        navigationHolder.getNavigation().getGuidance().getWindshield().addListener(listener)
        windshieldListener = listener
    }

    override fun onCancelStream(arguments: Any?) {
        // Does nothing if no listener is registered. Clearing lastSign makes a new stream resend
        // its first sign list.
        windshieldListener?.let { listener ->
            navigationHolder.getNavigation().getGuidance().getWindshield().removeListener(listener)
            windshieldListener = null
            lastSign = null
        }
    }
}
