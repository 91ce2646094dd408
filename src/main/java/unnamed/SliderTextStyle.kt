/*
 * Holds slider text settings: size, a Typeface, x/y offsets and a colour.
 */
package unnamed

import android.graphics.Typeface

data class SliderTextStyle(
    val fontSize:Float,
    val fontWeight: Typeface,
    val offsetX:Float,
    val offsetY:Float,
    val textColor:Int,


)
