/*
 * Holds a badge's color, background color and value as strings; fromMap builds one by running the
 * private parser over a string-keyed map.
 */
package ru.yandex.taximeter.txm_overlays.multiline

data class BadgeData(
    val color: String,
    val bgColor: String,
    val value: String
) {
    private class BadgeDataParser(map: Map<String, Any>) {
        /**
         * All three keys are required: a missing key or a non-String value makes the cast throw.
         */
        private val color: String = map["color"] as String
        private val bgColor: String = map["bg_color"] as String
        private val value: String = map["value"] as String
        private val badgeData: BadgeData = BadgeData(
            color,
            bgColor,
            value
        )

        fun getBadgeData(): BadgeData {
            return badgeData
        }
    }

    companion object BadgeDataFactory {
        fun fromMap(map: Map<String, Any>): BadgeData {
            return BadgeDataParser(map).getBadgeData()
        }
    }
}
