/*
 * Turns a secure-flag policy into a flag. On and off are fixed, while Inherit copies the parent's
 * flag.
 */
package unnamed

import androidx.compose.ui.window.SecureFlagPolicy

internal fun SecureFlagPolicy.resolveSecureFlag(isSecureFlagSetOnParent: Boolean): Boolean =
    when (this) {
        SecureFlagPolicy.SecureOff -> false
        SecureFlagPolicy.SecureOn -> true
        SecureFlagPolicy.Inherit -> isSecureFlagSetOnParent
    }
