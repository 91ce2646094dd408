package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonClass

/**
 * Kepler.gl's time animation settings: no current time set, normal speed.
 */
@JsonClass(generateAdapter = true)
internal class AnimationConfig {
    var currentTime: Any? = null
    var speed: Int = 1
}
