/*
 * Turns each plugin state into a string-keyed map for the Dart side: a "state" name plus only the
 * fields that state carries, with enum fields sent by their name and speed statistics as their
 * text.
 */
package unnamed

import com.example.yx_obd.plugin.state.PluginState

/** A plugin state as the `yx_obd/event/state` stream sends it to Dart. */
object PluginStateSerializer {
    /**
     * There is no else branch, so each state needs its own case; a null result, protocol or
     * statistics keeps its key with a null value instead of dropping it.
     */
    fun mapState(state: PluginState): Map<String, Any?> = when (state) {
        PluginState.Idle -> mapOf("state" to "idle")
        PluginState.Disconnected -> mapOf("state" to "disconnected")
        PluginState.Stopped -> mapOf("state" to "forwardingSpeed")
        is PluginState.DeviceSelected -> mapOf("state" to "connected", "address" to state.address)
        is PluginState.ElmInitialized -> mapOf("state" to "elmInitialized", "action" to state.action.name, "obdInitAttempts" to state.obdInitAttempts)
        is PluginState.ObdInitialized -> mapOf("state" to "obdInitialized", "action" to state.action.name, "protocol" to state.result?.successProtocolResults?.first, "attempt" to state.attempt, "speedStatistics" to state.speedStatistics?.toString())
        is PluginState.Error -> mapOf("state" to "error", "type" to state.type.name, "action" to state.action.name, "message" to state.message, "trace" to state.trace, "speedStatistics" to state.speedStatistics?.toString())
    }
}
