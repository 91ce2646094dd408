/*
 * Holds a map of layer names to booleans, read and written under the key layers.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SplitMap(
    @Json(name = "layers")
    internal val layers: Map<String, Boolean>
)
