/*
 * Groups the brand colour tokens of one design palette: brand surfaces with hovered and pressed
 * states, lines, focus, brand text, shadow and link states; as a data class, palettes with equal
 * colours compare equal.
 */
package unnamed

import androidx.compose.ui.graphics.Color

public data class DsBrandColor(
    public val SurfaceBrand: Color,
    public val SurfaceBrandHovered: Color,
    public val SurfaceBrandPressed: Color,
    public val SurfaceBrandLight: Color,
    public val SurfaceBrandLightHovered: Color,
    public val SurfaceBrandLightPressed: Color,
    public val LineBrand: Color,
    public val MiscLineFocus: Color,
    public val TextBrand: Color,
    public val TextBrandStatic: Color,
    public val ShadowBrand: Color,
    public val TextLink: Color,
    public val TextLinkHovered: Color,
    public val TextLinkPressed: Color,
    public val TextLinkVisited: Color,
)
