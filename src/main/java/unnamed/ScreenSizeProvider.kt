/*
 * Loads a square size taken from the display's longer side in pixels; two providers are equal when
 * their contexts are equal.
 */
package unnamed

import android.content.Context
import kotlin.math.max

internal class ScreenSizeProvider(
    private val context: Context,
) : DataLoader {
    override suspend fun load(): Size3 {
        val displayMetrics = context.resources.displayMetrics
        // Using the larger side makes the result the same in either orientation, e.g. 1080x2400
        // gives pixelDimension(2400) for both width and height.
        val size = pixelDimension(max(displayMetrics.widthPixels, displayMetrics.heightPixels))

        return Size3(size, size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ScreenSizeProvider && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
