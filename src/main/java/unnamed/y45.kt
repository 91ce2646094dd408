package unnamed

import com.yandex.mapkit.internal.datacollect.DataCollect

class TrafficCollectionPlugin : FlutterMethodChannelPlugin {

    /**
     * Calls arrive on the channel named "traffic_collection".
     */
    constructor(binding: HostPlugin.Binding): super(binding, "traffic_collection")

    private fun startCollection(result: NativeChannel.Result) {
        DataCollect.startCollectingTrafficData()
        // Replies with null as soon as collection has been started.
        result.success(null)
    }

    private fun stopCollection(result: NativeChannel.Result) {
        DataCollect.stopCollectingTrafficData()
        result.success(null)
    }

    override fun onMethodCall(
        call: PlatformMethodCall,
        result: NativeChannel.Result
    ) {
        // Method names other than these two are answered with notImplemented.
        when (call.method) {
            "startTrafficCollection" -> startCollection(result)
            "stopTrafficCollection" -> stopCollection(result)
            else -> result.notImplemented()
        }
    }
}
