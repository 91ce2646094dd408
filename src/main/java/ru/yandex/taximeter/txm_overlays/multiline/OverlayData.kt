/*
 * Top-level overlay content: rows, background color and an optional right-to-left flag, parsed
 * from the show call's overlay_data map.
 */
package ru.yandex.taximeter.txm_overlays.multiline

data class OverlayData(
    val lines: List<DataLine>,
    val bgColor: String,
    val isRtl: Boolean?
) {
    private class OverlayDataParser(map: Map<String, Any>) {
        /**
         * Entries become DataLines in order; a missing lines key throws, while an empty list
         * yields no rows.
         */
        private val lines: List<DataLine> = (map["lines"] as List<Map<String, Any>>)
            .map { DataLine.fromMap(it) }
        private val bgColor: String = map["bg_color"] as String
        private val isRtl: Boolean? = map["is_rtl"] as Boolean?
        private val overlayData: OverlayData = OverlayData(lines, bgColor, isRtl)

        fun getOverlayData(): OverlayData {
            return overlayData
        }
    }

    companion object OverlayDataFactory {
        fun fromMap(map: Map<String, Any>): OverlayData {
            return OverlayDataParser(map).getOverlayData()
        }
    }
}
