/*
 * Reads the current Compose configuration to report orientation, screen size in dp, font scale,
 * and whether the device counts as a tablet.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
public fun isLandscape(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

@Composable
public fun getScreenSize(): ScreenSize {
    val configuration = LocalConfiguration.current
    val height = configuration.screenHeightDp.dp
    val width = configuration.screenWidthDp.dp
    return ScreenSize(width, height)
}

@Composable
public fun isTablet(): Boolean {
    val configuration = LocalConfiguration.current
    // Landscape checks height and portrait checks width, so both read the same side when it is the
    // shorter one; e.g. landscape 1280x800 dp gives 800 >= 600, so true.
    return (if (isLandscape()) configuration.screenHeightDp else configuration.screenWidthDp) >= 600
}

@Composable
public fun getFontScale(): Float = LocalConfiguration.current.fontScale
