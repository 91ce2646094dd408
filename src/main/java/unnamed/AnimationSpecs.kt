package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.unit.Dp

fun createSpringAnimators(
    visibilityThreshold: FloatVector?,
    dampingRatio: Float,
    stiffness: Float
): SpringValueAnimators = createSpringSpecs(visibilityThreshold, dampingRatio, stiffness)

/**
 * Clamps the play time, less the delay, to be within the duration of this animation.
 */
fun DelayedAnimation<*>.getClampedPlayTime(playTime: Long): Long {
    // With delay 100 and duration 300: playTime 50 gives 0, 250 gives 150, and 900 gives 300.
    return (playTime - delayNanos).coerceIn(0L, durationNanos)
}

private fun <V : FloatVector> createSpringSpecs(
    visibilityThreshold: V?,
    dampingRatio: Float,
    stiffness: Float
): SpringValueAnimators {
    // With a threshold, each dimension gets its own animator. Without one, a single animator is
    // returned for every index.
    return if (visibilityThreshold != null) {
        /* MULTI DIMENSIONAL SPRINGS */
        object : SpringValueAnimators {
            private val animators = (0 until visibilityThreshold.size).map { idx ->
                SpringValueAnimator(dampingRatio, stiffness, visibilityThreshold[idx])
            }

            /**
             * An index outside the threshold's size throws.
             */
            override fun get(index: Int): SpringValueAnimator = animators[index]
        }
    } else {
        /* SINGLE DIMENSIONAL SPRINGS */
        object : SpringValueAnimators {
            private val animator = SpringValueAnimator(dampingRatio, stiffness)

            override fun get(index: Int): SpringValueAnimator = animator
        }
    }
}

/**
 * Evaluates this spec at [playTimeMillis], converted to nanoseconds.
 *
 * @param playTimeMillis the timestamp in millis since animation start
 * @param initialValue initial value of the animation
 * @param targetValue target value of the animation
 * @param initialVelocity initial velocity of the animation
 */
fun <V : AnimationVector> VectorizedAnimationSpec<V>.getValueFromMillis(
    playTimeMillis: Long,
    initialValue: V,
    targetValue: V,
    initialVelocity: V
): V {
    // For example, 16 ms becomes 16_000_000 ns. Above about 9.2e12 ms the product overflows Long.
    return getValueFromNanos(playTimeMillis * 1000000L, initialValue, targetValue, initialVelocity)
}

public val fadeSpec: TweenSpec<Dp> = TweenSpec(durationMillis = 120, easing = FastOutSlowInEasing)

/**
 * Shared by expand and collapse so both follow the same curve and differ only in duration.
 */
private val emphasizedEasing = CubicBezierEasing(0.4f, 0f, 0.6f, 1.0f)

public val expandSpec: TweenSpec<Dp> = TweenSpec(durationMillis = 150, easing = emphasizedEasing)
public val collapseSpec: TweenSpec<Dp> = TweenSpec(durationMillis = 120, easing = emphasizedEasing)

/**
 * Animates to [target] with the spec for the incoming or outgoing interaction,
 * or snaps to it when there is neither.
 */
public suspend fun Animatable<Dp, *>.animateTarget(
    target: Float,
    from: Interaction?,
    to: Interaction?
) {
    // The incoming interaction wins; the outgoing interaction's focus spec applies only when there
    // is no incoming interaction.
    val spec: AnimationSpec<Dp>? = when {
        to != null -> InteractionSpecs.getPressAnimationSpec(to)
        from != null -> InteractionSpecs.getFocusAnimationSpec(from)
        else -> null
    }
    if (spec != null) {
        animateTo(Dp(target), spec)
    } else {
        snapTo(Dp(target))
    }
}
