/*
 * Streams traffic layer events to Flutter over the "traffic_changes" channel. Listening registers
 * a TrafficListener on the holder's traffic layer and keeps it, so that cancelling can remove it.
 * Each callback emits a map whose "type" is changed, expired or loading.
 */
package unnamed

import com.yandex.mapkit.traffic.TrafficLevel
import com.yandex.mapkit.traffic.TrafficListener
import io.flutter.embedding.engine.plugins.FlutterPlugin

class TrafficChangesStreamHandler(binding: FlutterPlugin.FlutterPluginBinding, private val trafficLayerHolder: MapObjectsHolder): PluginChannelBase(binding, "traffic_changes") {
    /**
     * The listener currently registered by this handler; null while nothing is listening.
     */
    private var trafficListener: TrafficListener? = null

    override fun onCancelStream(arguments: Any?) {
        // Cancelling when no listener is stored does nothing.
        trafficListener?.let {
            trafficLayerHolder.trafficLayer.removeTrafficListener(it)
            trafficListener = null
        }
    }

    override fun onListenStream(arguments: Any?) {
        val listener = object : TrafficListener {
            override fun onTrafficChanged(trafficLevel: TrafficLevel?) {
                emitResult { changedPayload(trafficLevel) }
            }

            override fun onTrafficExpired() {
                emitResult { expiredPayload() }
            }

            override fun onTrafficLoading() {
                emitResult { loadingPayload() }
            }

            private fun changedPayload(trafficLevel: TrafficLevel?): Any? {
                // "traffic_level" is added only for a non-null level, so a changed event may carry
                // the type key alone.
                return mutableMapOf<String?, Any?>("type" to "changed").let {
                    if (trafficLevel != null) return it.apply {
                        put("traffic_level", Serializer.serializeTrafficLevel(trafficLevel))
                    } else it
                }
            }
            private fun expiredPayload(): Any? {
                return mapOf<String, Any?>("type" to "expired")
            }
            private fun loadingPayload(): Any? {
                return mapOf<String, Any?>("type" to "loading")
            }
        }

        trafficLayerHolder.trafficLayer.addTrafficListener(listener)
        trafficListener = listener
    }
}
