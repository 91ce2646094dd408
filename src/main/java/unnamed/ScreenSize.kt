package unnamed

import androidx.compose.ui.unit.Dp

/**
 * The screen's width and height in dp, as getScreenSize reads them from the Configuration.
 */
data class ScreenSize(val width: Dp, val height: Dp)
