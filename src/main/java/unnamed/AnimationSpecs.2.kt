package unnamed

import androidx.compose.animation.core.Animatable

public val fadeSpec: TweenSpec<Dp> = TweenSpec(durationMillis = 120, easing = Easings.defaultEasing())

/**
 * Shared by expand and collapse so both follow the same curve and differ only in duration.
 */
private val emphasizedEasing = BezierEasing(0.4f, 0f, 0.6f, 1.0f)

public val expandSpec: TweenSpec<Dp> = TweenSpec(durationMillis = 150, easing = emphasizedEasing)
public val collapseSpec: TweenSpec<Dp> = TweenSpec(durationMillis = 120, easing = emphasizedEasing)

/**
 * Animates to [target] with the spec for the incoming or outgoing interaction,
 * or snaps to it when there is neither.
 */
public suspend fun Animatable<Dp, *>.animateTarget(
    target: Float,
    from: UserInteraction?,
    to: UserInteraction?
) {
    // The incoming interaction wins; the outgoing interaction's focus spec applies only when there
    // is no incoming interaction.
    val spec: MotionSpec<Dp>? = when {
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
