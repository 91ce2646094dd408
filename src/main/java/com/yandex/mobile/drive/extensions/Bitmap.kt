/*
 * Bitmap helpers: one compresses a bitmap into a byte array on the IO dispatcher, and the other
 * returns a rotated and/or scaled copy and recycles the source.
 */
package com.yandex.mobile.drive.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.ByteArrayOutputStream
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.approxEquals

suspend fun Bitmap.compressToByteArray(format: Bitmap.CompressFormat, quality: Int): ByteArray =
    withContext(Dispatchers.IO) {
        ByteArrayOutputStream().use {
            compress(format, quality, it)
            it.toByteArray()
        }
    }

fun Bitmap.rotateAndScale(rotation: Int = 0, scale: Float = 1f): Bitmap {
    // Any multiple of 360 skips rotation, including 0 and -360, while 450 still rotates by 450
    // degrees.
    val needRotate = rotation % 360 != 0
    val needScale = !scale.approxEquals(1f)
    if (!needRotate && !needScale) {
        // When nothing changes, the same instance comes back unrecycled, so callers cannot count
        // on getting a new bitmap.
        return this
    }
    val matrix = Matrix()
    if (needRotate) matrix.postRotate(rotation.toFloat())
    if (needScale) matrix.postScale(scale, scale)
    val rotatedBitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    // We have new bitmap, so we must to clean old bitmap to free memory
    recycle()
    return rotatedBitmap
}
