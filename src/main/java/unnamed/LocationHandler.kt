package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Hands the configs Dart sends to the SDK's config holders, each through the parser the tree has
 * for it. The method names are not in the tree; each is named after the config it sets. A config
 * that fails to parse is answered with an error and leaves the held config as it was.
 */
internal class LocationHandler(private val factory: LocationComponents) : PluginLifecycle {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean {
        val set: (Map<*, *>) -> Unit = when (call.method) {
            "setSdkConfig" -> { args -> factory.sdkConfigFlow.setConfig(StrategyConfigParser.buildSdkConfig(args)) }
            "setInputConfig" -> { args -> factory.locationsFlow.setConfig(LocationConfigParser.createLocationConfig(args)) }
            "setLoggerConfig" -> { args -> factory.locationStateFlow.setConfig(ThrottledLogger.Config.fromMap(args)) }
            "setLbsConfig" -> { args -> factory.lbsConfigFlow.setConfig(NativeRequestConfig.fromArgs(args)) }
            "setSpoofingConfig" -> { args -> factory.spoofingStore.setConfig(LocationSpoofingArgsParser.parseConfig(args)) }
            "setRingBufferConfig" -> { args -> factory.ringBufferFlow.setConfig(LocationPipelineConfigParser().parseRingBuffer(args.asStringKeyed())) }
            "setThrottlingConfig" -> { args -> factory.throttlingConfigFlow.setConfig(LocationPipelineConfigParser().parseLocationConfig(args.asStringKeyed())) }
            else -> return false
        }
        try {
            set(call.arguments.asMap())
        } catch (e: Exception) {
            result.error("InvalidConfig", e.message ?: e.toString(), call.method)
            return true
        }
        result.success(null)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun Map<*, *>.asStringKeyed() = this as Map<String, Any?>
}
