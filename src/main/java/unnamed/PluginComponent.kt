package unnamed

/**
 * Four stream handlers and one method call handler, plus hooks to attach an activity and to
 * dispose.
 */
interface PluginComponent {
    val stateFlowA: EventChannel.StreamHandler
    val stateFlowB: EventChannel.StreamHandler
    val stateFlowC: EventChannel.StreamHandler
    val stateFlowD: EventChannel.StreamHandler
    val eventChannel: MethodChannel.MethodCallHandler

    fun attachBinding(binding: ActivityPluginBinding)

    fun dispose()
}
