/*
 * Fixed set of four ripple alpha values shared as a default.
 */
package unnamed

import androidx.compose.material.ripple.RippleAlpha

object ShadowDefaults {
    val defaultAlphas: RippleAlpha = RippleAlpha(0.16f, 0.1f, 0.08f, 0.1f)
}
