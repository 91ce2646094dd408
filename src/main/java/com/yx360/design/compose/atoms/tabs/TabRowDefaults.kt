/*
 * Holds shared tab-row values and two modifiers that place a selection indicator along the bottom
 * of the row. Both modifiers animate toward the current tab's left edge and content width using
 * the same 250 ms tween. Because they are built with composed, each use site keeps its own
 * animation state. The first modifier sizes the indicator to the tab's content; the second uses a
 * fixed width centred on that content.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import unnamed.TabPosition

object TabRowDefaults {

    val tabHeight: Dp = 52.dp

    /** How the indicator moves and resizes to the selected tab. */
    private val indicatorAnimationSpec: AnimationSpec<Dp> = tween(durationMillis = 250, easing = FastOutSlowInEasing)

    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier =
        composed(
            inspectorInfo = debugInspectorInfo {
                name = "tabIndicatorOffset"
                value = currentTabPosition
            },
        ) {
            // Whenever the passed position changes, animateDpAsState animates from the previous
            // target to the new one instead of jumping.
            val currentTabWidth by animateDpAsState(
                currentTabPosition.contentWidth,
                animationSpec = indicatorAnimationSpec,
            )
            val indicatorOffset by animateDpAsState(
                currentTabPosition.left,
                animationSpec = indicatorAnimationSpec,
            )
            // Filling the row's width and then aligning to BottomStart puts the indicator at the
            // bottom-left corner before the animated offset shifts it under the tab.
            fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset { IntOffset(indicatorOffset.roundToPx(), 0) }
                .width(currentTabWidth)
        }

    /**
     * Centres an indicator of the given width under the tab's animated content width; e.g. content
     * 80 dp and width 24 dp shift it (80 - 24) / 2 = 28 dp past the tab's left edge.
     */
    fun Modifier.tabIndicatorOffsetWithCustomWidth(currentTabPosition: TabPosition, width: Dp): Modifier =
        composed(
            inspectorInfo = debugInspectorInfo {
                // Reports the same inspector name as tabIndicatorOffset.
                name = "tabIndicatorOffset"
                value = currentTabPosition
            },
        ) {
            val currentTabWidth by animateDpAsState(
                currentTabPosition.contentWidth,
                animationSpec = indicatorAnimationSpec,
            )
            val indicatorOffset by animateDpAsState(
                currentTabPosition.left,
                animationSpec = indicatorAnimationSpec,
            )
            fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset { IntOffset(indicatorOffset.roundToPx() + ((currentTabWidth - width)/ 2).roundToPx(), 0) }
                .width(width)
        }

}
