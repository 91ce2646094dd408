/*
 * Animates a Color toward a target with Compose's animateValueAsState, taking the composer, the
 * changed mask and the defaults mask as explicit arguments. It resolves defaulted arguments,
 * remembers a vector converter for the target's color space, and forwards everything with a
 * rearranged changed mask.
 */
package unnamed

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

@Suppress("UNCHECKED_CAST")
object ColorAnimations {
    private val defaultSpec: SpringSpec<Color> = spring()

    /** Compose's animateValueAsState, called below with the caller's composer; visibilityThreshold keeps its default. */
    private val animateValue: @Composable (Color, TwoWayConverter<Color, AnimationVector4D>, AnimationSpec<Color>, Color?, String, ((Color) -> Unit)?) -> State<Color> =
        { target, converter, spec, _, label, listener ->
            animateValueAsState(target, converter, spec, label = label, finishedListener = listener)
        }

    // Composable in explicit form: set bits of [defaults] select the default arguments.
    @JvmStatic
    fun animateColorAsState(
        targetValue: Color,
        animationSpec: AnimationSpec<Color>?,
        label: String?,
        finishedListener: ((Color) -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): State<Color> {
        // Bits 2, 4 and 8 of defaults mark an omitted spec, label and listener; for example
        // defaults = 6 uses defaultSpec and "ColorAnimation" but keeps the caller's listener.
        val spec = if ((defaults and 2) != 0) defaultSpec else animationSpec
        val resolvedLabel = if ((defaults and 4) != 0) "ColorAnimation" else label
        val listener = if ((defaults and 8) != 0) null else finishedListener
        if (isTraceInProgress()) {
            traceEventStart(-451899108, changed, -1, "androidx.compose.animation.animateColorAsState (SingleValueAnimation.kt:61)")
        }
        // This also records the color space, so either a new space or an empty slot on first
        // composition replaces the remembered converter.
        val colorSpaceChanged = composer.changed(targetValue.colorSpace)
        var converter: Any? = composer.rememberedValue()
        if (colorSpaceChanged || converter === Composer.Empty) {
            converter = Color.VectorConverter(targetValue.colorSpace)
            composer.updateRememberedValue(converter)
        }
        // Remaps change bits to the callee's parameter order: target keeps bits 1-3, spec moves
        // from 4-6 to 7-9, label from 7-9 to 13-15 and listener from 10-12 to 16-18, while the
        // converter and threshold slots stay zero.
        val shifted = changed shl 6
        // Called as a Function8 so the composer and mask pass straight through; the lambda drops
        // the null threshold.
        val state = (animateValue as Function8<Color, TwoWayConverter<Color, AnimationVector4D>, AnimationSpec<Color>?, Color?, String?, ((Color) -> Unit)?, Composer, Int, State<Color>>)(
            targetValue, converter as TwoWayConverter<Color, AnimationVector4D>, spec, null, resolvedLabel, listener, composer,
            (changed and 0xe) or ((changed shl 3) and 0x380) or (0xe000 and shifted) or (shifted and 0x70000)
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return state
    }
}
