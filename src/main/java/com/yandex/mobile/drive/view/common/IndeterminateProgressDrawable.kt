/*
 * Wraps another drawable and spins it about its centre as an indeterminate progress indicator. The
 * class is its own Runnable: run advances the angle, invalidates and reschedules itself after
 * frameDelayMillis through the drawable callback, until stop or pause removes the pending
 * callback. start draws the first frame at once, scheduleStart after a delay, and setVisible
 * suspends or resumes the frames.
 */
package com.yandex.mobile.drive.view.common

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.view.animation.AnimationUtils

@SuppressLint("RestrictedApi")
internal class IndeterminateProgressDrawable(
    wrapped: Drawable,
    private val rotationStep: Float,
    private val frameDelayMillis: Long,
) : DrawableWrapper(wrapped), Animatable, Runnable {

    private val wrappedDrawable = wrapped
    private var running = false
    /**
     * True while frames are suspended because the drawable was hidden; run then sets running but
     * schedules no next frame.
     */
    private var wasHidden = false
    private var rotation = 0.0f

    override fun isRunning(): Boolean {
        return running
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn until run has set running, including during the delay given to
        // scheduleStart.
        if (running) {
            canvas.save()
            canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY())
            wrappedDrawable.draw(canvas)
            canvas.restore()
        }
    }

    override fun setTint(tintColor: Int) {
        // Mutating first keeps the tint from reaching other drawables that share the same constant
        // state.
        wrappedDrawable.mutate()
        wrappedDrawable.setTint(tintColor)
    }

    override fun mutate(): Drawable {
        wrappedDrawable.mutate()
        return super.mutate()
    }

    override fun start() {
        if (running) {
            return
        }
        wasHidden = !isVisible
        rotation = 0.0f
        // Removes a pending delayed start from scheduleStart, so it does not add a second frame
        // chain.
        unscheduleSelf(this)
        run()
    }

    fun scheduleStart(delay: Long) {
        if (delay <= 0) {
            start()
        } else if (!running) {
            wasHidden = !isVisible
            rotation = 0.0f
            invalidateSelf()
            scheduleSelf(this, AnimationUtils.currentAnimationTimeMillis() + delay)
        }
    }

    override fun stop() {
        if (!running) {
            return
        }
        running = false
        wasHidden = false
        unscheduleSelf(this)
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = wrappedDrawable.setVisible(visible, restart)
        // Acts only on a real visibility change while running: hiding removes the pending frame,
        // and showing again after such a pause restarts the frames.
        if (changed && running) {
            if (!visible) {
                pause()
            } else if (wasHidden) {
                resume()
            }
        }
        return changed
    }

    override fun run() {
        running = true
        if (!wasHidden) {
            // With a step of 30 and a delay of 16, three frames give 90 degrees about 48 ms after
            // start.
            rotation += rotationStep
            invalidateSelf()
            scheduleSelf(this, AnimationUtils.currentAnimationTimeMillis() + frameDelayMillis)
        }
    }

    private fun pause() {
        wasHidden = true
        unscheduleSelf(this)
    }

    private fun resume() {
        wasHidden = false
        run()
    }

}
