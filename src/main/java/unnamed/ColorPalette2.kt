/*
 * Holds three opaque colors; only darkRed can be used outside the object.
 */
package unnamed

import androidx.compose.ui.graphics.Color

object ColorPalette2
{
    private val green: Color = Color(0.3f, 0f, 1f, 1f)
    private val black: Color = Color(0f, 0f, 0f, 1f)
    val darkRed: Color = Color( 0.2f, 0f, 0f, 1f )
}
