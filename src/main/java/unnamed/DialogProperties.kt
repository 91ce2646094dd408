/*
 * Holds two dialog settings, a secure-flag policy and whether a back press dismisses the dialog,
 * and compares instances by both values rather than by identity.
 */
package unnamed

import androidx.compose.ui.window.SecureFlagPolicy

class S33(
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val shouldDismissOnBackPress: Boolean = true,
) {
    /**
     * Lets callers pass only the back-press flag, in which case the policy is always Inherit.
     */
    constructor(shouldDismissOnBackPress: Boolean = true) : this(
        securePolicy = SecureFlagPolicy.Inherit,
        shouldDismissOnBackPress = shouldDismissOnBackPress
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is S33) return false

        if (securePolicy != other.securePolicy) return false
        if (shouldDismissOnBackPress != other.shouldDismissOnBackPress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = securePolicy.hashCode()
        // Mixes both fields with the multiplier 31, so instances that are equal under equals also
        // share a hash code.
        result = 31 * result + shouldDismissOnBackPress.hashCode()

        return result
    }
}
