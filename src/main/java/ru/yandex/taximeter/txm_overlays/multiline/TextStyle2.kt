/*
 * Holds a text color and an optional bold flag with value equality, and builds one from a map
 * whose "color" and "is_bold" keys are read through a nested parser.
 */
package ru.yandex.taximeter.txm_overlays.multiline

class TextStyle(val color: String, val isBold: Boolean?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false

        if (color != other.color) return false
        if (isBold != other.isBold) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + isBold.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextStyle(color=$color, isBold=$isBold)"
    }


    companion object {
        fun fromMap(map: Map<String, Any?>): TextStyle = TextStyleParser(map).style

        class TextStyleParser(map: Map<String, Any?>) {
            /**
             * A missing or non-String "color" entry throws here, so fromMap fails instead of
             * returning a style.
             */
            private val color = map["color"] as String
            private val bold = map["is_bold"] as Boolean?

            val style: TextStyle = TextStyle(color = color, isBold = bold)
        }
    }
}
