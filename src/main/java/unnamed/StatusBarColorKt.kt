/*
 * Applies the scheme's status bar color, passing the dark-theme flag along.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
internal fun ApplyStatusBarColor(
    isDarkThemeEnabled: Boolean,
    colors: DsColorScheme,
) {
    SetStatusBarColor(isDarkThemeEnabled, colors.statusBarColor)
}
