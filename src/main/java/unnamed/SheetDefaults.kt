/*
 * Design constants for a sheet. The visible ones are the surface container colour token, zero
 * elevation, a 112 dp expanded height and a 24 dp leading icon. The private ones hold the shape,
 * tint, title colour, headline typography and close icon size tokens.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens

@Suppress("unused")
internal object SheetDefaults {
    val ContainerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.Surface
    val Elevation = Dimensions.zeroDp

    val ExpandedHeight: Dp = 112.0.dp

    val LeadingIconSize: Dp = 24.0.dp

    private val cornerShape: ShapeKeyTokens = ShapeKeyTokens.CornerNone

    private val surfaceTintColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.SurfaceTint
    private val onSurfaceColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnSurface

    private val headlineTypography = TypographyKeyTokens.HeadlineSmall
    private val titleColor = onSurfaceColor
    private val onSurfaceVariantColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnSurfaceVariant
    private val closeIconSize: Dp = 24.0.dp
}
