/*
 * Loads a drawable resource as a Compose ImageBitmap; a resource that isn't a BitmapDrawable fails
 * the cast.
 */
package unnamed

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

internal fun ImageBitmap.Companion.loadBitmapResource(res: Resources, id: Int): ImageBitmap = (res.getDrawable(
    id,
    null
) as BitmapDrawable).bitmap.asImageBitmap()
