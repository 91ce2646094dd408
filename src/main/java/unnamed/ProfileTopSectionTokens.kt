/*
 * Holds design tokens for the profile top section, most of them in Material 3 token types that are
 * internal to that library. The file-level suppression is what allows those types to be
 * referenced. Only avatarSize is visible outside the object; every other token is private.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object ProfileTopSectionTokens {
    private val containerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.Surface
    private val spacing: Dp = Dp(Dimensions.zeroDp)
    /**
     * At 64 dp, this is the one token that other code can read.
     */
    val avatarSize: Dp = 64.0.dp
    private val shape: ShapeKeyTokens = ShapeKeyTokens.CornerNone
    private val contentColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnSurface
    private val titleTypography: TypographyKeyTokens = TypographyKeyTokens.TitleLarge
    /**
     * Reads contentColor during object initialization, so it must stay declared after contentColor
     * or it would read an unset value.
     */
    private val iconColor: ColorSchemeKeyTokens = contentColor
    private val iconSize: Dp = 24.0.dp
    private val backgroundColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.SurfaceContainer
    private val paddingSpace: Dp = Dp(Dimensions.threeDp)
    private val subtitleColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnSurfaceVariant
    private val subtitleIconSize: Dp = 24.0.dp
}
