// Stand-in for Jetpack WindowManager's androidx.window.core.VerificationMode (AAR, not served).
package androidx.window.core

enum class VerificationMode {
    STRICT,
    LOG,
    QUIET
}
