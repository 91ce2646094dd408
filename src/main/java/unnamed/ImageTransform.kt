/*
 * Declares a named transformation that turns a source Bitmap into a result Bitmap.
 */
package unnamed

import android.graphics.Bitmap

public interface ImageTransform {
    public fun getName(): String
    public fun apply(source: Bitmap): Bitmap
}
