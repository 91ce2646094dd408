// Stand-in for the maker's animations DSL (not held): `animator { targets { view { alpha(from, to) } };
// duration(timing(...)) }` builds an android Animator that animates each target view's properties
// together over the given time.
package com.evraro.animations

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** A span of time in milliseconds. */
fun timing(seconds: Int = 0, millis: Long = 0L): Long = seconds * 1000L + millis

class AnimatorBuilder {
    private val animators = mutableListOf<Animator>()
    private var durationMs: Long? = null

    fun targets(init: Targets.() -> Unit) = Targets(animators).init()

    fun duration(millis: Long) {
        durationMs = millis
    }

    internal fun build(): Animator = AnimatorSet().apply {
        playTogether(animators)
        durationMs?.let { duration = it }
    }
}

class Targets internal constructor(private val animators: MutableList<Animator>) {
    operator fun View.invoke(init: ViewAnimation.() -> Unit) = ViewAnimation(this, animators).init()
}

class ViewAnimation internal constructor(private val view: View, private val animators: MutableList<Animator>) {
    fun alpha(from: Float, to: Float) {
        animators += ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
    }
}

fun animator(init: AnimatorBuilder.() -> Unit): Animator = AnimatorBuilder().apply(init).build()
