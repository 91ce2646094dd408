package com.yandex.passport.internal.utils

import android.graphics.drawable.Drawable
import android.widget.TextView
import coil.target.Target

/** Puts a loaded image (or its placeholder) as the badge chip's start icon, sized to its text. */
class ChipTarget(private val chip: TextView) : Target {

    override fun onStart(placeholder: Drawable?) = setIcon(placeholder)

    override fun onError(error: Drawable?) = setIcon(error)

    override fun onSuccess(result: Drawable) = setIcon(result)

    private fun setIcon(drawable: Drawable?) {
        val size = chip.textSize.toInt()
        drawable?.setBounds(0, 0, size, size)
        chip.setCompoundDrawablesRelative(drawable, null, null, null)
    }
}
