/*
 * Suspending bitmap transformation to a requested size, with a cache key identifying it.
 */
package unnamed

import android.graphics.Bitmap

interface ImageTransformer {
    suspend fun transform(input: Bitmap, size: Size3): Bitmap?

    fun getCacheKey(): String
}
