/*
 * Chooses a BoundaryFinder by SDK level: PlatformOffsetMapper from Android Q (API 29) onward, and
 * CharacterBreaker on earlier versions.
 */
package unnamed

import android.os.Build
import android.text.TextPaint

fun createTextLayout(text: CharSequence, textPaint: TextPaint): BoundaryFinder {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        PlatformOffsetMapper(text, textPaint)
    else
        CharacterBreaker(text)
}
