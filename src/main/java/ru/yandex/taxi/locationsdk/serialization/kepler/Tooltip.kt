/*
 * Carries per-key lists of fields to display, required in JSON, plus an enabled flag that defaults
 * to true.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class Tooltip(
    @Json(name = "fieldsToShow")
    internal val fieldsToShow: Map<String, List<String>>,
) {
    @Json(name = "enabled")
    internal var enabled: Boolean = true
}
