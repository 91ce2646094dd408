/*
 * Builds group avatar bitmaps for a size and colour key and caches up to 32 of them. The
 * placeholder drawable is loaded only on the first cache miss, and every later render reuses it.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.yandex.messaging.extension.getDrawableCompat
import com.yandex.messaging.internal.avatar.AvatarRenderer

class AvatarPlaceholderCache(private val avatarCreator: AvatarRenderer, activity: Activity) {
  private val icon = lazy {
    loadPlaceholderDrawable(activity)
  }

  private val group = WeakLruCache<Key, Bitmap>(32)

  fun getAvatarBitmap(size: Int, colorKey: String): Bitmap {
    val key = Key(size, colorKey)
    var bitmap = group.get(key)
    // On a miss the renderer draws the bitmap with the shared placeholder and stores it under the
    // key, so a repeat call with the same size and key skips rendering.
    if (bitmap == null) {
      bitmap = avatarCreator.createGroupBitmap(size, colorKey, icon.value)
      group.put(key, bitmap)
    }

    return bitmap
  }

  private fun loadPlaceholderDrawable(activity: Activity): Drawable {
    return activity.getDrawableCompat(DrawableResources.avatarPlaceholderIcon)
  }

  /**
   * Data class equality on size and colorKey makes equal pairs find the same cache entry.
   */
  private data class Key(
    private val size: Int,
    private val colorKey: String
  )
}
