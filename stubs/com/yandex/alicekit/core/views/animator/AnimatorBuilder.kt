// Stand-in for the maker's animator DSL (com.yandex.alicekit.core.views.animator, not in the tree): builds
// platform animators from targets (a view's alpha, a run of int values), played together, with duration,
// interpolator and start/end actions. Only the members the project's files call.
package com.yandex.alicekit.core.views.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View

class AnimatorBuilder {
    internal val animators = ArrayList<Animator>()
    private var durationMs: Long? = null
    var interpolator: TimeInterpolator? = null
    private val startActions = ArrayList<() -> Unit>()
    private val endActions = ArrayList<() -> Unit>()

    fun targets(block: TargetsBuilder.() -> Unit) {
        animators += TargetsBuilder().apply(block).animators
    }

    fun setDuration(ms: Long) {
        durationMs = ms
    }

    fun duration(ms: Long) = setDuration(ms)

    fun onStart(action: () -> Unit) {
        startActions += action
    }

    fun onEnd(action: () -> Unit) {
        endActions += action
    }

    internal fun <A : Animator> configure(animator: A): A {
        durationMs?.let { animator.duration = it }
        interpolator?.let { animator.interpolator = it }
        if (startActions.isNotEmpty() || endActions.isNotEmpty()) {
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) = startActions.forEach { it() }
                override fun onAnimationEnd(animation: Animator) = endActions.forEach { it() }
            })
        }
        return animator
    }
}

class TargetsBuilder {
    internal val animators = ArrayList<Animator>()

    fun target(view: View, block: ViewTarget.() -> Unit) {
        animators += ViewTarget(view).apply(block).animators
    }

    /** Runs from [from] to [to], giving each value to [onUpdate]. */
    fun intValues(from: Int, to: Int, onUpdate: (Number) -> Unit) {
        animators += ValueAnimator.ofInt(from, to).apply {
            addUpdateListener { onUpdate(it.animatedValue as Int) }
        }
    }
}

class ViewTarget(private val view: View) {
    internal val animators = ArrayList<Animator>()

    fun alpha(values: Pair<Float, Float>) {
        animators += ObjectAnimator.ofFloat(view, View.ALPHA, values.first, values.second)
    }

    /** From the view's current alpha. */
    fun alpha(to: Float) {
        animators += ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, to)
    }
}

/** The targets' animators played together. */
fun buildAnimator(block: AnimatorBuilder.() -> Unit): Animator {
    val builder = AnimatorBuilder().apply(block)
    return builder.configure(AnimatorSet().apply { playTogether(builder.animators) })
}

/** A single run of values (the one target of [block]). */
fun animator(block: AnimatorBuilder.() -> Unit): ValueAnimator {
    val builder = AnimatorBuilder().apply(block)
    val animator = builder.animators.single() as ValueAnimator
    return builder.configure(animator)
}
