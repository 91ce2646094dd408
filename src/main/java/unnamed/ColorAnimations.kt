package unnamed

import androidx.compose.animation.ColorVectorConverterKt
import androidx.compose.animation.core.AnimateAsStateKt

object ColorAnimations {
    private val defaultSpec: TC4<L90> = Je.h()

    // Composable in explicit form: set bits of [defaults] select the default arguments.
    @JvmStatic
    fun animateColorAsState(
        targetValue: Long,
        animationSpec: Ie<L90>?,
        label: String?,
        finishedListener: eF1<in L90, Rc5>?,
        composer: androidx.compose.runtime.b,
        changed: Int,
        defaults: Int,
    ): wF4<L90> {
        // Bit 2 selects the default spec, bit 4 the default label and bit 8 no listener;
        // targetValue has no default.
        val spec = if ((defaults and 2) != 0) defaultSpec else animationSpec
        val resolvedLabel = if ((defaults and 4) != 0) "ColorAnimation" else label
        val listener = if ((defaults and 8) != 0) null else finishedListener
        // The trace section is opened only while tracing is on, and closed below under the same
        // check.
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.U(-451899108, changed, -1, "androidx.compose.animation.animateColorAsState (SingleValueAnimation.kt:61)")
        }
        // The converter is kept in a composer slot. It is rebuilt on first composition or when
        // targetValue's color space changes.
        val colorSpaceChanged = composer.o(L90.p(targetValue))
        var converter: Any? = composer.K()
        if (colorSpaceChanged || converter === androidx.compose.runtime.b.a.a()) {
            converter = ColorVectorConverterKt.a(L90.b).invoke(L90.p(targetValue)) as L85
            composer.C(converter)
        }
        val shifted = changed shl 6
        val state = AnimateAsStateKt.e(
            L90.g(targetValue), converter as L85, spec, null, resolvedLabel, listener, composer,
            (changed and 0xe) or ((changed shl 3) and 0x380) or (0xe000 and shifted) or (shifted and 0x70000), 8
        )
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.T()
        }
        return state
    }
}
