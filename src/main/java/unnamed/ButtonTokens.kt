/*
 * Holds design token values for a button as Material color-scheme, shape and typography keys,
 * shared dimension tokens, and fixed dp sizes. Many tokens alias earlier ones. Object properties
 * initialize from top to bottom, so an alias must refer to a token declared above it.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

internal object ButtonTokens {
    val ContainerColor = ColorSchemeKeyTokens.SecondaryContainer
    val ContainerSize = DimensionTokens.Base
    val ContainerHeight = 40.0f.dp
    val ContainerShape = ShapeKeyTokens.CornerFull
    val IconColor = ColorSchemeKeyTokens.OnSurface
    val IconSize = DimensionTokens.Base
    val FocusColor = IconColor
    val FocusOpacity = DimensionTokens.Base
    val HoverColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val HoverOpacity = DimensionTokens.Raised
    /**
     * Pressed, disabled icon, disabled container and every selected color chain back to
     * HoverColor. They all resolve to OnSecondaryContainer, so changing HoverColor changes all of
     * them.
     */
    val PressedColor = HoverColor
    val DisabledColor = PressedColor
    val LabelTypography = TypographyKeyTokens.LabelLarge
    val DisabledOpacity = DimensionTokens.Base
    val DisabledIconColor = DisabledColor
    /**
     * Unlike the other disabled colors, this chains through FocusColor to IconColor and so
     * resolves to OnSurface.
     */
    val DisabledLabelColor = FocusColor
    val DisabledContainerColor = DisabledIconColor
    val SelectedColor = DisabledContainerColor
    val SelectedContainerSize = 18.0f.dp
    val SelectedIconColor = SelectedColor
    val SelectedLabelColor = SelectedIconColor
}
