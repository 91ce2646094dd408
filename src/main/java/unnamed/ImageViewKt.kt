/*
 * Sets an ImageView's image from a drawable resource id.
 */
package unnamed

import android.widget.ImageView

internal fun ImageView.setDrawableResource(value: Int) {
    setImageResource(value)
}
