/*
 * Holds the design system's fixed tokens as Kotlin singleton objects: colours, spacing, text
 * styles, radii, border and elevation sizes, and one easing curve. DsTheme gathers the groups
 * under one name, while other code reads some objects directly; for example, DsColorSchemeProvider
 * builds its light scheme from DsThemeColors. Every member is an immutable val, set once when its
 * object is first touched. No state changes afterwards, so there is no call order to follow.
 */
package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The design system's token groups as the screens read them (`DsTheme.colors`, `.spacing`,
 * `.typography`...). The brand's own values are not in the first commit: these are plain values
 * (a light scheme whose text stays readable on its surfaces, states told apart by hue, a 4 dp
 * spacing scale), only the members the built screens read.
 */
object DsTheme {
    /**
     * Each member refers to the singleton object itself, so DsTheme.colors.surface and
     * DsThemeColors.surface read the same field. Swapping a group here changes only the reads that
     * go through DsTheme.
     */
    val colors: DsThemeColors = DsThemeColors
    val spacing: DsThemeSpacing = DsThemeSpacing
    val typography: DsThemeTypography = DsThemeTypography
    val icons: IconGroup = IconGroup
    val radius: DsThemeRadius = DsThemeRadius
    val borders: DsThemeBorders = DsThemeBorders
    val elevations: DsThemeElevations = DsThemeElevations
    val sizes: DsThemeSizes = DsThemeSizes
    val brand: DsThemeBrand = DsThemeBrand
    val corners: DsThemeCorners = DsThemeCorners
    val shadows: DsThemeShadows = DsThemeShadows
}

/**
 * Holds only dp sizes and radii, with no shadow colour or offset. iconSize and size are separate
 * fields that both hold 40 dp, so editing one leaves the other unchanged.
 */
object DsThemeShadows {
    val outerPadding: Dp = 24.dp
    val blockSpacing: Dp = 16.dp
    val textSpacing: Dp = 8.dp
    val iconSize: Dp = 40.dp
    val size: Dp = 40.dp
    val heightAbSmallLogo: Dp = 64.dp
    val radiusAbSmallLogo: Dp = 16.dp
    val radiusAbShadowMedium: Dp = 24.dp
}

/**
 * Members that copy another member, such as secondaryText, textDefault, onSurface,
 * stateDangerBase, the status colours and modalScrim, copy its value once at initialisation.
 * Changing the source literal therefore moves every copy, but giving a copy its own literal
 * separates it from the source.
 */
object DsThemeColors {
    val background: Color = Color(0xFFF2F3F5)
    val surface: Color = Color(0xFFFFFFFF)
    val backgroundPressed: Color = Color(0xFFE1E3E8)
    val white: Color = Color(0xFFFFFFFF)
    val textPrimary: Color = Color(0xFF1A1A1A)
    val textSecondary: Color = Color(0xFF5C5F66)
    val secondaryText: Color = textSecondary
    val skeleton: Color = Color(0xFFE1E3E8)
    val avatarBackground: Color = Color(0xFF7A7F8C)
    val plusStart: Color = Color(0xFF8341EF)
    val plusEnd: Color = Color(0xFFFF5C4D)
    val plusMiddle: Color = Color(0xFFC14F9E)
    val neuroStart: Color = Color(0xFF3D7BF5)
    val neuroEnd: Color = Color(0xFFA64DFF)
    val success: Color = Color(0xFF1EA84B)
    val danger: Color = Color(0xFFE5322D)
    val warning: Color = Color(0xFFF5A300)
    val textDefault: Color = textPrimary
    val textDark: Color = Color(0xFF5C5F66)
    val textLight: Color = Color(0xFFF2F3F5)
    val textTertiary: Color = Color(0xFF8F939E)
    val backgroundSuperwhite: Color = Color(0xFFFFFFFF)
    val textStaticDark: Color = Color(0xFF1A1A1A)
    val textStaticLight: Color = Color(0xFFFFFFFF)
    val surfaceDefault: Color = Color(0xFFFFFFFF)
    val surfaceDefaultInverse: Color = Color(0xFFE1E3E8)
    val surfaceDefaultInverseActive: Color = Color(0xFFCED1D8)
    val surfaceStaticDark: Color = Color(0xFF1A1A1A)
    val surfaceStaticDarkActive: Color = Color(0xFF3A3B3F)
    val surfaceStaticLight: Color = Color(0xFFFFFFFF)
    val stateDangerBase: Color = danger
    val stateDangerActive: Color = Color(0xFFB8231F)
    val stateSuccessBase: Color = success
    val stateSuccessActive: Color = Color(0xFF15803A)
    val stateWarningBase: Color = Color(0xFFC77A00)
    val stateWarningActive: Color = Color(0xFF9E6100)
    val stateInfoBase: Color = Color(0xFF1F6FE5)
    val stateInfoActive: Color = Color(0xFF1656B5)
    val grayLight: Color = Color(0xFFF2F3F5)
    val neutralLight: Color = Color(0xFFE1E3E8)
    val grayDarker: Color = Color(0xFF5C5F66)
    val neutral: Color = Color(0xFF7A7F8C)
    /**
     * Reading this member initialises DsThemeBrand the first time DsThemeColors is touched.
     * DsThemeBrand reads nothing back from DsThemeColors, so the two objects do not initialise
     * each other in a loop.
     */
    val brand: Color = DsThemeBrand.base
    val bannerBackground: Color = Color(0xFFFFFFFF)
    val backgroundColor: Color = surface
    val divider: Color = Color(0xFFE1E3E8)
    val onSurface: Color = textPrimary
    val inverseOnSurface: Color = Color(0xFFFFFFFF)
    val tertiaryFill: Color = Color(0xFF7A7F8C)
    val onlineStatus: Color = success
    val busyStatus: Color = danger
    val awayStatus: Color = warning
    val successStatus: Color = success
    val dangerStatus: Color = danger
    val unknownStatus: Color = Color(0xFF7A7F8C)
    val icon: Color = Color(0xFFFFFFFF)
    val status: Color = success
    val container: Color = Color(0xFFFFFFFF)
    /**
     * The top byte 0x66 is alpha: 102/255, about 0.4. The scrim therefore dims what lies beneath
     * it by about 40% black, and modalScrim shares this value.
     */
    val scrim: Color = Color(0x66000000)
    val primary: Color = DsThemeBrand.base
    val borderDefault: Color = Color(0xFFFFFFFF)
    val modalBackground: Color = surface
    val modalScrim: Color = scrim
}

/** The brand's accent: the fill of brand controls, pressed, and the content drawn on it. */
object DsThemeBrand {
    /**
     * base is also copied into DsThemeColors.brand and DsThemeColors.primary, so changing it moves
     * all three. active is the darker fill and content is the colour drawn on top of it.
     */
    val base: Color = Color(0xFF5B3FD9)
    val active: Color = Color(0xFF4630AD)
    val content: Color = Color(0xFFFFFFFF)
    val light: Color = Color(0xFFECE8FB)
}

object DsThemeCorners {
    val small: Dp = 8.dp
    val medium: Dp = 12.dp
    val large: Dp = 16.dp
}

/**
 * Several names hold equal values as separate fields: sm and small are both 8 dp, and medium,
 * horizontalPadding and paddingMedium are all 16 dp. Keep equal pairs in step by hand if they must
 * stay equal.
 */
object DsThemeSpacing {
    val xxxs: Dp = 2.dp
    val xs: Dp = 4.dp
    val sm: Dp = 8.dp
    val small: Dp = 8.dp
    val m: Dp = 12.dp
    val medium: Dp = 16.dp
    val xl: Dp = 24.dp
    val horizontalPadding: Dp = 16.dp
    val topPadding: Dp = 12.dp
    val bottomPadding: Dp = 12.dp
    val textSpacing: Dp = 4.dp
    val heightSmall: Dp = 32.dp
    val heightMedium: Dp = 44.dp
    val heightLarge: Dp = 56.dp
    val paddingSmall: Dp = 12.dp
    val paddingMedium: Dp = 16.dp
    val paddingLarge: Dp = 20.dp
    val stripe: Dp = 8.dp
    val gap: Dp = 8.dp
}

/**
 * Styles without a fontWeight leave the weight unspecified, so it comes from whatever style they
 * are merged into. Each lineHeight is larger than its fontSize; body, for example, sets 14 sp text
 * on 18 sp lines.
 */
object DsThemeTypography {
    val headingXl = TextStyle(fontSize = 32.sp, lineHeight = 38.sp, fontWeight = FontWeight.Bold)
    val headingLg = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
    val headingMd = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold)
    val headingSm = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold)
    val headingXs = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium)
    val headingXxs = TextStyle(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
    val subtitleLarge = TextStyle(fontSize = 15.sp, lineHeight = 20.sp)
    val subtitleSmall = TextStyle(fontSize = 13.sp, lineHeight = 18.sp)
    val caption = TextStyle(fontSize = 13.sp, lineHeight = 16.sp)
    val normalS = TextStyle(fontSize = 14.sp, lineHeight = 18.sp)
    val normalXs = TextStyle(fontSize = 13.sp, lineHeight = 16.sp)
    val title = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
    val body = TextStyle(fontSize = 14.sp, lineHeight = 18.sp)
    val badgeSmall = TextStyle(fontSize = 11.sp, lineHeight = 14.sp, fontWeight = FontWeight.Medium)
    val badgeMedium = TextStyle(fontSize = 13.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
    val label = TextStyle(fontSize = 13.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
    val buttonMedium = TextStyle(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
    val buttonLarge = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium)
}

object DsThemeRadius {
    val strokeWidth: Dp = 1.dp
    val sm: Dp = 12.dp
    val large: Dp = 24.dp
    /**
     * If used as a corner radius, 100 dp exceeds half the height of the controls this file sizes;
     * the 56 dp heightLarge has a half of 28 dp. Compose scales down corner radii that do not fit,
     * so the result is a fully rounded end.
     */
    val rounded: Dp = 100.dp
}

/**
 * Mixes dp sizes with one Color. default holds the same value as DsThemeColors.divider and
 * neutralLight, but it is a separate literal, not a reference to them.
 */
object DsThemeBorders {
    val brand: Dp = 16.dp
    val radius: Dp = 16.dp
    val width: Dp = 2.dp
    val padding: Dp = 2.dp
    val radiusXs: Dp = 4.dp
    val radiusS: Dp = 8.dp
    val radiusM: Dp = 12.dp
    val radiusL: Dp = 16.dp
    val radiusXl: Dp = 24.dp
    val default: Color = Color(0xFFE1E3E8)
}

/**
 * The three layer offsets step by 8 dp: layer 0 is 8 dp, layer 1 is 16 dp and layer 2 is 24 dp.
 * Their declaration order differs from that numeric order.
 */
object DsThemeElevations {
    val gap: Dp = 8.dp
    val inset: Dp = 16.dp
    val dividerInset: Dp = 16.dp
    val compact: Dp = 4.dp
    val small: Dp = 4.dp
    val medium: Dp = 12.dp
    val large: Dp = 16.dp
    val regular: Dp = 8.dp
    val iconRegular: Dp = 20.dp
    val iconLarge: Dp = 24.dp
    val layerAboveLayer1: Dp = 16.dp
    val layerAboveLayer0: Dp = 8.dp
    val layerAboveLayer2: Dp = 24.dp
    val spinnerSize: Dp = 24.dp
}

/**
 * The grabber is 36 by 4 dp. progressRadius is half of progressHeight, 4 of 8 dp, which rounds the
 * bar's ends fully.
 */
object DsThemeSizes {
    val icon: Dp = 24.dp
    val sizeControls: Dp = 24.dp
    val sizeIconSm: Dp = 16.dp
    val grabberWidth: Dp = 36.dp
    val grabberHeight: Dp = 4.dp
    val indicatorHeight: Dp = 2.dp
    val listItemHeight: Dp = 56.dp
    val statusDotXs: Dp = 6.dp
    val statusDotSm: Dp = 10.dp
    val statusDotMd: Dp = 16.dp
    val statusDotLg: Dp = 24.dp
    val contentPadding: Dp = 16.dp
    val progressHeight: Dp = 8.dp
    val progressRadius: Dp = 4.dp
    val modalTopOffset: Dp = 24.dp
    val toolbarHeight: Dp = 56.dp
    val modalDragThreshold: Dp = 56.dp
}

/**
 * The design system's motion easing: the cubic Bezier (0.2, 0, 0, 1) that the banners' fade spec
 * names (its decompiled form read the four numbers as a colour, `ColorPalette2.darkRed`).
 */
object DsEasing {
    /**
     * The arguments are the control points (x1, y1) and (x2, y2) of a curve that runs from (0, 0)
     * to (1, 1). With x2 = 0 and y2 = 1, the value climbs quickly and settles slowly into its end.
     */
    val standard: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
}
