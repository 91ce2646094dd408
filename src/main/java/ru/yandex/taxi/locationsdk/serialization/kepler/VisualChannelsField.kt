/*
 * A name and type pair, both required and non-null, that VisualChannels uses for its size field.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class VisualChannelsField(
    @Json(name = "name")
    internal val name: String,
    @Json(name = "type")
    internal val type: String
)
