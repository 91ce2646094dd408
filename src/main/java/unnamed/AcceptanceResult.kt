/*
 * Models the outcome of an acceptance check: Accept carries a key, a location fix and a
 * reference-check flag, and Rejection has five kinds, where Diverged carries an optional reference
 * key.
 */
package unnamed

sealed interface AcceptanceResult {
    data class Accept(val key: GroupKey, val location: LocationFix, val isGroupReferenceChecked: Boolean) : AcceptanceResult

    sealed interface Rejection : AcceptanceResult {
        data object Spoofed : Rejection
        data object Timeout : Rejection
        data object Jump : Rejection
        data object NoLocation : Rejection
        data class Diverged(val referenceGroupKey: GroupKey?) : Rejection
    }
}
