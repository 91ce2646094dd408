package com.yandex.quark.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Outlines a view as a circle whose diameter is the view's height or width, centred in the view. */
class CircleOutlineProvider(
    private val diameterSource: DiameterSource = DiameterSource.HEIGHT,
) : ViewOutlineProvider() {

    enum class DiameterSource {
        HEIGHT,
        WIDTH,
    }

    override fun getOutline(view: View, outline: Outline) {
        val diameter = when (diameterSource) {
            DiameterSource.HEIGHT -> view.height
            DiameterSource.WIDTH -> view.width
        }
        val left = (view.width - diameter) / 2
        val top = (view.height - diameter) / 2
        outline.setOval(left, top, left + diameter, top + diameter)
    }
}
