/*
 * Wraps a LocationFix in a LocationDiagnostic for diagnostics reporting.
 */
package unnamed

internal fun LocationFix.toLocationDiagnostic(): DiagnosticsSource.Diagnostic.LocationDiagnostic {
    return DiagnosticsSource.Diagnostic.LocationDiagnostic(this)
}
