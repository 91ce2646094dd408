package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler, but the first commit holds no code for it: its channel answers
 * every call as not implemented.
 */
class TrafficRouteHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val roadEventsHolder: RoadEventsHolder,
    private val roadEventsManagerProvider: RoadEventsManagerProvider,
    private val typedHolder: TypedHolder,
) : FlutterMethodChannelPlugin(binding, "traffic_route_handler") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()
}
