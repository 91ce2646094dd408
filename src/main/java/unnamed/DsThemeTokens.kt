package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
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
    val colors: DsThemeColors = DsThemeColors
    val spacing: DsThemeSpacing = DsThemeSpacing
    val typography: DsThemeTypography = DsThemeTypography
    val icons: IconGroup = IconGroup
    val radius: DsThemeRadius = DsThemeRadius
    val borders: DsThemeBorders = DsThemeBorders
    val elevations: DsThemeElevations = DsThemeElevations
    val sizes: DsThemeSizes = DsThemeSizes
}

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
    val success: Color = Color(0xFF1EA84B)
    val danger: Color = Color(0xFFE5322D)
    val warning: Color = Color(0xFFF5A300)
}

object DsThemeSpacing {
    val small: Dp = 8.dp
    val m: Dp = 12.dp
    val medium: Dp = 16.dp
    val xl: Dp = 24.dp
    val horizontalPadding: Dp = 16.dp
    val topPadding: Dp = 12.dp
    val bottomPadding: Dp = 12.dp
    val textSpacing: Dp = 4.dp
}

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
}

object DsThemeRadius {
    val large: Dp = 24.dp
}

object DsThemeBorders {
    val brand: Dp = 16.dp
    val radius: Dp = 16.dp
}

object DsThemeElevations {
    val gap: Dp = 8.dp
    val inset: Dp = 16.dp
}

object DsThemeSizes {
    val icon: Dp = 24.dp
}

/** The design system's motion easing. */
object DsEasing {
    val standard: Easing = FastOutSlowInEasing
}
