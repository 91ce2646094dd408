/*
 * Sealed union of a wrapped PictureDrawable or Bitmap as one image type.
 */
package unnamed

sealed interface ImageValue {

    @JvmInline
    value class PictureDrawable(val value: android.graphics.drawable.PictureDrawable) : ImageValue

    @JvmInline
    value class Bitmap(val value: android.graphics.Bitmap) : ImageValue
}
