package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import coil.size.Size
import coil.transform.Transformation

/**
 * Crops the avatar to a circle inside a ring: the Plus ring for an account with Plus, none otherwise
 * (the circle then fills the image).
 */
class ImageBorderTransformation(private val hasPlus: Boolean) : Transformation {

    override val cacheKey: String = "${ImageBorderTransformation::class.java.name}-$hasPlus"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val side = minOf(input.width, input.height)
        val output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val center = side / 2f
        val ring = if (hasPlus) side * RING_PART else 0f
        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(android.graphics.Matrix().apply {
                    setTranslate(-(input.width - side) / 2f, -(input.height - side) / 2f)
                })
            }
        }
        if (hasPlus) {
            val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = ring / 2
                color = PLUS_RING_COLOR
            }
            canvas.drawCircle(center, center, center - ring / 4, ringPaint)
        }
        canvas.drawCircle(center, center, center - ring, imagePaint)
        return output
    }

    private companion object {
        const val RING_PART = 0.08f
        val PLUS_RING_COLOR = Color.rgb(0x8A, 0x3F, 0xFC)
    }
}
