/*
 * Handles the emitExternalLocation method call. It builds a location from the call's argument map
 * and the factory's time source, then pushes it to the emitter.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class ExternalLocationPlugin(
    private val factory: LocationComponents,
) : PluginLifecycle {
    /**
     * Both properties are getters, so the factory is read again on each call.
     */
    private val locationGateway: TimeSource get() = factory.timeSource

    private val eventEmitter: ExternalLocationEmitter get() = factory.deviceInfoSource

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ): Boolean {
        // Returns false and leaves result unanswered for any other method.
        return when (call.method) {
            "emitExternalLocation" -> {
                val mv = locationGateway
                val location = locationFromMap(
                    mv,
                    call.arguments.asMap(),
                )
                eventEmitter.push(location)
                result.success(null)
                true
            }
            else -> false
        }
    }

}
