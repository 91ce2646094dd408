/*
 * Image view that shows an indeterminate progress drawable, tinted white by default. Showing and
 * hiding the view starts and stops the animation through onVisibilityChanged. After showDelayed is
 * called, autoStart is false and that link stops, so start comes from scheduleStart and stop from
 * hide.
 */
package com.yandex.mobile.drive.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.yandex.mobile.drive.view.common.IndeterminateProgressDrawable
import com.yango.driver.beta.R

class Loader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatImageView(context, attributeSet) {

    private var progressDrawable: IndeterminateProgressDrawable? = null
    /**
     * Once cleared by showDelayed it is never set back, so later visibility changes neither start
     * nor stop the drawable.
     */
    private var autoStart = true

    init {
        setProgressDrawable(
            IndeterminateProgressDrawable(
                context.getDrawable(R.drawable.drive_progress_indicator)!!,
                45f,
                60
            )
        )
        setColor(Color.WHITE)
    }

    fun setColor(@ColorInt color: Int) {
        setColor(ColorStateList.valueOf(color))
    }

    /**
     * The tint belongs to the view, so it also applies to a drawable swapped in later by
     * applySmallProgress.
     */
    fun setColor(colors: ColorStateList) {
        setImageTintList(colors)
        invalidate()
    }

    private fun setProgressDrawable(drawable: IndeterminateProgressDrawable) {
        setImageDrawable(drawable)
        progressDrawable = drawable
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Visibility changes of ancestors also arrive here. Only this view's own changes are acted
        // on.
        if (changedView == this && autoStart) {
            if (getVisibility() == View.VISIBLE) {
                progressDrawable?.start()
            } else {
                progressDrawable?.stop()
            }
        }
    }

    /**
     * Replaces the drawable without stopping the old one or starting the new one.
     */
    fun applySmallProgress() {
        setProgressDrawable(
            IndeterminateProgressDrawable(
                context.getDrawable(R.drawable.drive_progress_indicator)!!,
                10f,
                30
            )
        )
    }

    fun showDelayed(startDelay: Long = 0) {
        autoStart = false
        setVisibility(View.VISIBLE)
        // Runs after setVisibility, which no longer starts the drawable immediately because
        // autoStart is already false.
        progressDrawable?.scheduleStart(startDelay)
    }

    fun hide() {
        setVisibility(View.GONE)
        progressDrawable?.stop()
    }
}
