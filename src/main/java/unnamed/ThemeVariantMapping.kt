/*
 * Maps each theme variant to a pair of a string resource id and the icon shown for it. The when
 * has no else branch and covers System, Light and Dark, so a new variant needs its own branch
 * here.
 */
package unnamed

import com.yandex.messaging.ui.settings.theme.ThemeVariant
import androidx.compose.ui.graphics.vector.ImageVector

fun ThemeVariant.toThemeResources(): Pair<Int, ImageVector> =
    when (this) {
        ThemeVariant.System ->
            Pair(
                StringResources.THEME_SYSTEM,
                IconGroup.SystemThemeOutlineMdRegular
            )
        ThemeVariant.Light ->
            Pair(
                StringResources.THEME_LIGHT,
                IconGroup.LightThemeOutlineMdRegular
            )
        ThemeVariant.Dark ->
            Pair(
                StringResources.THEME_DARK,
                IconGroup.MoonOutlineMdRegular
            )
    }
