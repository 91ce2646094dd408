package unnamed

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable

/**
 * Throws ClassCastException when the resource is not a BitmapDrawable, such as a vector drawable.
 */
internal fun Bitmap.Holder.loadBitmapResource(res: Resources, id: Int): Bitmap = (res.getDrawable(
    id,
    null
) as BitmapDrawable).bitmap.asBitmap()
