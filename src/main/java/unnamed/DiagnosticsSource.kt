/*
 * A location diagnostics source exposes an id, a flow of active priorities per fix source, and a
 * flow of diagnostics that are either text messages or location fixes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority.Active

internal interface DiagnosticsSource {
    val id: String
    val priorities: Flow<Map<LocationFix.Source, Active>>
    val diagnostics: Flow<Diagnostic>

    sealed interface Diagnostic {
        // Lets consumers read both text cases through one message property.
        sealed interface MessageDiagnostic : Diagnostic {
            val message: String
        }

        data class DiagnosticMessage(override val message: String) : MessageDiagnostic

        /** A fix the estimator held back, with its reason. */
        data class Corrected(override val message: String) : MessageDiagnostic

        class LocationDiagnostic(val location: LocationFix) : Diagnostic
    }
}
