/*
 * Models three verification outcomes: confirmed with an isSbp flag, rejected with an optional
 * string resource, or dismissed.
 */
package unnamed

sealed class VerificationResult {
    class Confirmation(val isSbp: Boolean = false) : VerificationResult()
    class Rejected(val reasonStringRes: Int?, private val isByCvv: Boolean = false) : VerificationResult()
    object Dismissed : VerificationResult()
}
