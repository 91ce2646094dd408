/*
 * Exposes a single constant androidx.window VerificationMode, always QUIET.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.window.core.VerificationMode

object VerificationModeProvider {
    val verificationMode: VerificationMode = VerificationMode.QUIET
}
