/*
 * Holds an icon's color, background color and pulse flag, all required, parsed from a map through
 * fromMap.
 */
package ru.yandex.taximeter.txm_overlays.multiline

data class IconStyle(
    val color: String,
    val bgColor: String,
    val isPulse: Boolean
) {
    private class IconStyleParser(map: Map<String, Any>) {
        private val color: String = map["color"] as String
        private val bgColor: String = map["bg_color"] as String
        /**
         * is_pulse must be a Boolean; a missing key or a value such as the string "true" makes the
         * cast throw.
         */
        private val isPulse: Boolean = map["is_pulse"] as Boolean
        private val style: IconStyle = IconStyle(
            color,
            bgColor,
            isPulse
        )

        fun getIconStyle(): IconStyle {
            return style
        }
    }

    companion object IconStyleFactory {
        fun fromMap(map: Map<String, Any>): IconStyle {
            return IconStyleParser(map).getIconStyle()
        }
    }
}
