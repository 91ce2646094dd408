/*
 * Bridges Compose and View nested scrolling: maps scroll sources to view scroll types, picks the
 * axes that carry movement, flips signs and rounds offsets, and limits a view's consumed fling to
 * what was available.
 */
package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.geometry.Offset

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

internal fun axisFlagToInt(axisFlag: NestedScrollSource): Int =
    axisFlag.toViewType()

// 0 for touch-driven scrolling, 1 for any other source.
private fun NestedScrollSource.toViewType(): Int =
    if (this != NestedScrollSource.Drag) 1 else 0

internal fun preConsumeFling(
    values: IntArray,
    velocity: Offset,
): Offset = consumeAvailableDelta(candidates = values, available = velocity)

// Rounds away from zero.
private fun truncateTowardZero(value: Float) =
    if (value >= 0f) ceil(value) else floor(value)

/**
 * For example 2.3 becomes 3 then -3, and -2.3 becomes -3 then 3.
 */
internal fun Float.negatedTruncatedOffset(): Int =
    truncateTowardZero(this).toInt() * -1

private fun computeScrollAxes(
    availableDelta: Offset
): Int {
    var axes = 0
    // A component counts only when its magnitude is at least 0.5, so (0.3, 2.0) gives only the
    // vertical axis and (0, 0) gives 0.
    if (abs(availableDelta.x) >= 0.5f) axes = axes or View.SCROLL_AXIS_HORIZONTAL
    if (abs(availableDelta.y) >= 0.5f) axes = axes or View.SCROLL_AXIS_VERTICAL
    return axes
}

internal fun Offset.toScrollAxes() = computeScrollAxes(availableDelta = this)

// Converts the view's consumed values and limits them to what was available.
private fun consumeAvailableDelta(
    candidates: IntArray,
    available: Offset,
) = Offset(
    x = when {
        // Needs at least two entries, x then y. Available x 10 with candidate -15 gives min(15,
        // 10) = 10; available -10 with candidate 4 gives -4.
        available.x >= 0f -> candidates[0].negate()
            .coerceAtMost(available.x)

        else -> candidates[0].negate()
            .coerceAtLeast(available.x)
    },
    y = when {
        available.y >= 0f -> candidates[1].negate()
            .coerceAtMost(available.y)

        else -> candidates[1].negate()
            .coerceAtLeast(available.y)
    }
)

private fun Int.negate(): Float =
    this * -1f

internal fun negate(
    value: Float
) = value.negated()

private fun Float.negated(): Float =
    this * -1f

/**
 * Keyed on view, so a new connection is built only when the view changes.
 */
@Composable
fun rememberNestedScrollInteropConnection(
    view: View = LocalView.current,
): NestedScrollConnection = remember(view) {
    NestedScrollConnectionImpl(view)
}
