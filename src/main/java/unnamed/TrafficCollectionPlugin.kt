/*
 * Exposes a Flutter method channel that starts and stops MapKit traffic data collection. Each of
 * the two known methods calls DataCollect and then replies with a null success. Any other method
 * name gets notImplemented.
 */
package unnamed

import com.yandex.mapkit.internal.datacollect.DataCollect
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class TrafficCollectionPlugin : FlutterMethodChannelPlugin {

    constructor(binding: FlutterPlugin.FlutterPluginBinding): super(binding, "traffic_collection")

    private fun startCollection(result: MethodChannel.Result) {
        DataCollect.startCollectingTrafficData()
        result.success(null)
    }

    private fun stopCollection(result: MethodChannel.Result) {
        DataCollect.stopCollectingTrafficData()
        result.success(null)
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // These method names must match exactly the strings sent from the Dart side.
        when (call.method) {
            "startTrafficCollection" -> startCollection(result)
            "stopTrafficCollection" -> stopCollection(result)
            else -> result.notImplemented()
        }
    }
}
