/*
 * Pairs a Drawable with a sampled flag and gives it value equality: two instances are equal only
 * when both drawable and flag match.
 */
package unnamed

import android.graphics.drawable.Drawable

class SampledDrawable(
    val drawable: Drawable,
    val isSampled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SampledDrawable && drawable == other.drawable && isSampled == other.isSampled
    }

    override fun hashCode(): Int = drawable.hashCode() * 31 + isSampled.hashCode()
}
