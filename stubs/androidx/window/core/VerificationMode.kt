// Stand-in for Jetpack WindowManager's androidx.window.core.VerificationMode (AAR, served, not yet in the build).
package androidx.window.core

enum class VerificationMode {
    STRICT,
    LOG,
    QUIET
}
