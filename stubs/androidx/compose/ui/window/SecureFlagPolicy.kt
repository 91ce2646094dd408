// Stand-in for Compose UI's Android-only window API (not in the desktop jars): the secure-flag policy.
package androidx.compose.ui.window

enum class SecureFlagPolicy {
    Inherit,
    SecureOn,
    SecureOff
}
