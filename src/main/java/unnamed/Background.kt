/*
 * Models a background as one of three cases: the default, a themed brush, or a solid-color brush
 * holding a Color. Private constructors keep the hierarchy closed to these cases.
 */
package unnamed

import androidx.compose.ui.graphics.Color

public sealed class Background private constructor() {
    /**
     * Brush background
     */
    public sealed class Brush private constructor() : Background() {

        /**
         * Themed brush
         */
        public data object YaPlus : Brush()

        /**
         * Solid color brush
         * */
        public data class SolidColor(public val color: Color) : Brush()
    }

    /**
     * Default background
     */
    public data object Default : Background()
}
