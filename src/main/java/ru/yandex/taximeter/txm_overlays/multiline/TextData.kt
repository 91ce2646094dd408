/*
 * Pairs a text value with its TextStyle, parsed from a map where both style and value are
 * required.
 */
package ru.yandex.taximeter.txm_overlays.multiline

data class TextData(
    val style: TextStyle,
    val value: String
) {
    private class TextDataParser(map: Map<String, Any>) {
        /**
         * Style parsing runs first, so a malformed style fails before value is checked.
         */
        private val style: TextStyle = TextStyle.fromMap(map["style"] as Map<String, Any>)
        private val value: String = map["value"] as String
        private val textData: TextData = TextData(
            style,
            value
        )

        fun getTextData(): TextData {
            return textData
        }
    }

    companion object TextDataFactory {
        fun fromMap(map: Map<String, Any>): TextData {
            return TextDataParser(map).getTextData()
        }
    }
}
