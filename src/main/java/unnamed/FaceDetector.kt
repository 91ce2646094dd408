package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Looks for a face on a selfie with the platform's face detector, after turning the picture upright.
 */
class FaceDetector {

    fun detect(image: Bitmap, rotationDegrees: Int?): Boolean {
        val matrix = Matrix().apply { postRotate((rotationDegrees ?: 0).toFloat()) }
        val upright = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
        // The platform detector takes RGB_565 pictures of even width.
        val width = upright.width and 1.inv()
        if (width == 0 || upright.height == 0) return false
        val picture = Bitmap.createBitmap(width, upright.height, Bitmap.Config.RGB_565)
        android.graphics.Canvas(picture).drawBitmap(upright, 0f, 0f, null)
        val faces = arrayOfNulls<android.media.FaceDetector.Face>(1)
        return android.media.FaceDetector(width, upright.height, 1).findFaces(picture, faces) > 0
    }
}
