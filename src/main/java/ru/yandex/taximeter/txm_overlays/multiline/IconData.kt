/*
 * Holds an icon's style, name and optional value text, parsed from a map where style and name are
 * required and value is optional.
 */
package ru.yandex.taximeter.txm_overlays.multiline

data class IconData(
    val style: IconStyle,
    val name: String,
    val value: TextData?
) {
    private class IconDataParser(map: Map<String, Any>) {
        /**
         * A missing or non-map style throws here, before name is read.
         */
        private val style: IconStyle = IconStyle.fromMap(map["style"] as Map<String, Any>)
        private val name: String = map["name"] as String
        private val value: TextData? = map["value"]
            ?.let { it as Map<String, Any> }
            ?.let { TextData.fromMap(it) }
        private val iconData: IconData = IconData(
            style,
            name,
            value
        )

        fun getIconData(): IconData {
            return iconData
        }
    }

    companion object IconDataFactory {
        fun fromMap(map: Map<String, Any>): IconData {
            return IconDataParser(map).getIconData()
        }
    }
}
