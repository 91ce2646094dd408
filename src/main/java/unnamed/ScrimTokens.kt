/*
 * Exposes the Material 3 color scheme key used for scrims.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens

internal object ScrimTokens {
    val scrim = ColorSchemeKeyTokens.Scrim
}
