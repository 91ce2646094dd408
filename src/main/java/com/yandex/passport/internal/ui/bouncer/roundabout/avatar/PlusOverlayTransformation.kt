package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import coil.size.Size
import coil.transform.Transformation
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem

/** Draws the Plus badge over the avatar's bottom-end corner for a Plus account; other avatars pass as they are. */
class PlusOverlayTransformation(private val context: Context, private val variant: RoundaboutItem) : Transformation {

    override val cacheKey: String = "${PlusOverlayTransformation::class.java.name}-${variant is RoundaboutItem.Plus}"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        if (variant !is RoundaboutItem.Plus) return input
        val badge = ContextCompat.getDrawable(context, R.drawable.passport_roundabout_plus_badge) ?: return input
        val output = input.copy(Bitmap.Config.ARGB_8888, true)
        val side = output.width / 3
        badge.setBounds(output.width - side, output.height - side, output.width, output.height)
        badge.draw(Canvas(output))
        return output
    }
}
