/*
 * A fixed set of dp size constants for Compose layouts, each named by its value; size88 is private
 * to this object.
 */
package unnamed

import androidx.compose.ui.unit.dp

object DimensSpec {
    val size2 = 2.dp
    val size4 = 4.dp
    val size8 = 8.dp
    val size12 = 12.dp
    val size16 = 16.dp
    val size20 = 20.dp
    val size24 = 24.dp
    val size26 = 26.dp
    val size28 = 28.dp
    val size32 = 32.dp
    val size36 = 36.dp
    val size40 = 40.dp
    val size48 = 48.dp
    val size56 = 56.dp
    val size72 = 72.dp
    val size80 = 80.dp
    private val size88 = 88.dp
}
