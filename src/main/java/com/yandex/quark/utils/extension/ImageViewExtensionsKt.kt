/*
 * Tints an ImageView's image with a Long color, turned into an Int by toColorInt and wrapped in a
 * ColorStateList that holds only that one color.
 */
package com.yandex.quark.utils.extension

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

inline fun ImageView.setImageTint(drawableColor: Long) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(drawableColor.toColorInt()))
}
