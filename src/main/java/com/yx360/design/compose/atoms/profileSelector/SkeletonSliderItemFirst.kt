/*
 * Draws one skeleton placeholder for the slider: a superellipse sized width by width dp, rendered
 * through the given SkeletonRenderer with the caller's composer.
 */
package com.yx360.design.compose.atoms.profileSelector

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.yx360.design.compose.atoms.DsSkeleton.Figure
import unnamed.SkeletonRenderer

/**
 * Usable wherever a (SkeletonRenderer, Composer, Int) function is expected; width is fixed at
 * construction, e.g. 48 gives a 48 by 48 dp figure.
 */
internal class SkeletonSliderItemFirst(private val width: Float) : Function3<SkeletonRenderer, Composer, Int, Unit> {

    fun renderSkeletonItem(skeleton: SkeletonRenderer, composer: Composer, changed: Int) {
        var dirty: Int = changed
        // With neither 2 nor 4 set, the skeleton's state is unknown; bit 8 picks changedInstance
        // over changed, and the answer sets 4 for changed or 2 for unchanged.
        if (dirty and 6 == 0) {
            dirty = dirty or (if (if (dirty and 8 == 0) composer.changed(skeleton) else composer.changedInstance(skeleton)) 4 else 2)
        }
        // Skips only when the masked bits equal 18, so 2 (skeleton unchanged) and 16 are set and 1
        // is clear, and the composer allows skipping; a changed skeleton draws again.
        if (dirty and 19 == 18) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(
                207573036,
                dirty,
                -1,
                "com.yx360.design.compose.atoms.profileSelector.skeletonSliderItems.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DsProfileAvatarsSlider.kt:319)"
            )
        }
        // render runs through a composable lambda with this composer; 0 leaves its arguments'
        // change state to be compared.
        (renderFigure as Function5<SkeletonRenderer, Figure, Modifier, Composer, Int, Unit>)(
            skeleton,
            Figure.Superellipse,
            Modifier.size(Dp(width)),
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Forwards the three arguments unchanged; a changed of 0 makes renderSkeletonItem ask the
     * composer about the skeleton.
     */
    override fun invoke(skeleton: SkeletonRenderer, composer: Composer, changed: Int) {
        renderSkeletonItem(skeleton, composer, changed)
    }

    private companion object {
        /** The skeleton's render, called above with the caller's composer. */
        private val renderFigure: @Composable (SkeletonRenderer, Figure, Modifier) -> Unit =
            { skeleton, figure, modifier -> skeleton.render(figure, modifier) }
    }
}
