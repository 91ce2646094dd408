/*
 * Describes one overlay row whose icon, title, subtitle and badge are each optional; nested maps
 * go to each part's own fromMap.
 */
package ru.yandex.taximeter.txm_overlays.multiline

data class DataLine(
    val icon: IconData? = null,
    val title: TextData? = null,
    val subTitle: TextData? = null,
    val badgeData: BadgeData? = null
) {
    private class DataLineParser(map: Map<String, Any>) {
        /**
         * An absent or null key leaves the part null, but a present value that is not a map throws
         * on the cast.
         */
        private val icon: IconData? = map["icon"]
            ?.let { it as Map<String, Any> }
            ?.let { IconData.fromMap(it) }
        private val title: TextData? = map["title"]
            ?.let { it as Map<String, Any> }
            ?.let { TextData.fromMap(it) }
        private val subTitle: TextData? = map["sub_title"]
            ?.let { it as Map<String, Any> }
            ?.let { TextData.fromMap(it) }
        private val badgeData: BadgeData? = map["badge_data"]
            ?.let { it as Map<String, Any> }
            ?.let { BadgeData.fromMap(it) }
        /**
         * Built once in the constructor, so getDataLine returns the same instance on every call.
         */
        private val dataLine: DataLine = DataLine(
            icon,
            title,
            subTitle,
            badgeData
        )

        fun getDataLine(): DataLine {
            return dataLine
        }
    }

    companion object DataLineFactory {
        fun fromMap(map: Map<String, Any>): DataLine {
            return DataLineParser(map).getDataLine()
        }
    }
}
