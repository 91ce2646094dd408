/*
 * Diagnostic holding the previous and current link selections plus the input state;
 * formatStateUpdate rebuilds its message on every read.
 */
package unnamed

import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.diagnostics.formatStateUpdate

data class StateUpdate(
    val previousSelectResult: LinkSelection?,
    val selectResult: LinkSelection,
    val state: CombinedInputState,
) : DiagnosticsSource.Diagnostic.MessageDiagnostic {

    override val message: String
        get() = formatStateUpdate()
}
