/*
 * Converts between dp and px, reading density from the composition's LocalDensity inside
 * composables, or from a passed Density elsewhere.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun dpToPx(value: Float): Float = with(LocalDensity.current) { value.dp.toPx() }

internal fun Float.dpToPx(density: Density): Float = with(density) { this@dpToPx.dp.toPx() }

@Composable
internal fun pxToDp(value: Float): Dp = with(LocalDensity.current) { value.toDp() }

@Composable
internal fun pxToDp(value: Int): Dp = with(LocalDensity.current) { value.toDp() }
