package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

// Three of the handlers the flutter_location_sdk plugin offers each call to. The tree holds no code
// and no method name of theirs, so each takes no call and leaves it to the next handler.

internal class PermissionsHandler(private val factory: LocationComponents) : PluginLifecycle {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean = false
}

internal class ServiceStatusHandler(private val factory: LocationComponents) : PluginLifecycle {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean = false
}

internal class GeocodeHandler(private val factory: LocationComponents) : PluginLifecycle {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean = false
}
