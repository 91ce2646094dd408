package com.yandex.messaging.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import unnamed.Dimen

/**
 * A row of round avatars drawn over one another (AvatarHeaderUi's poll voters): [setCount] lays out
 * that many slots, each shifted by half an avatar from the one before, [setAvatar] fills a slot, and
 * each avatar has a ring of the border colour that sets it off from its neighbour.
 */
class AvatarStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val avatarSize = resources.getDimensionPixelSize(Dimen.voterAvatarSize)
    private val borderWidth = (resources.displayMetrics.density * 2).toInt()
    private var borderColor = Color.TRANSPARENT
    private val slots = mutableListOf<ImageView>()

    fun setAvatarBorderColor(color: Int) {
        borderColor = color
        slots.forEach { it.background = ring() }
    }

    fun setCount(count: Int) {
        removeAllViews()
        slots.clear()
        repeat(count) { index ->
            val slot = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                clipToOutline = true
                background = ring()
                setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
            }
            addView(slot, LayoutParams(avatarSize, avatarSize).apply { marginStart = index * avatarSize / 2 })
            slots.add(slot)
        }
    }

    fun setAvatar(avatar: Drawable?, position: Int) {
        slots.getOrNull(position)?.setImageDrawable(avatar)
    }

    private fun ring() = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setStroke(borderWidth, borderColor)
    }
}
