/*
 * Describes one pair of background and foreground reporting intervals plus an optional name
 * suffix, built from config maps.
 */
package ru.yandex.yx_appmetrica

class HistogramSettings(
    private val backgroundIntervalMinutes: Int,
    private val foregroundIntervalMinutes: Int,
    private val suffix: String
) {
    fun getIntervalMinutes(isForeground: Boolean) = if (isForeground) {
        foregroundIntervalMinutes
    } else {
        backgroundIntervalMinutes
    }

    /**
     * An empty suffix gives an empty string; otherwise suffix "cpu" in the foreground with 1
     * minute gives ".cpu.1min".
     */
    fun buildSuffix(isForeground: Boolean) = if (suffix.isEmpty()) {
        ""
    } else {
        val mins = if (isForeground) {
            foregroundIntervalMinutes
        } else {
            backgroundIntervalMinutes
        }
        ".${suffix}.${mins}min"
    }

    companion object {
        fun fromMapList(list: List<Map<String, Any?>>) = list.map { fromMap(it) }

        /**
         * Missing or wrongly typed entries fall back to 60 background minutes, 1 foreground minute
         * and no suffix instead of failing.
         */
        fun fromMap(map: Map<String, Any?>) = HistogramSettings(
            (map["bg_interval_minutes"] as? Int) ?: 60,
            (map["fg_interval_minutes"] as? Int) ?: 1,
            (map["suffix"] as? String) ?: ""
        )
    }
}
