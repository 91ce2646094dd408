package unnamed

import com.example.yx_obd.plugin.state.PluginState

/** The text an error state goes to Dart with: its kind, action and message. */
object ErrorFormatter {
    fun format(error: PluginState.Error): String = "${error.type}/${error.action}: ${error.message}"
}
