package ru.yandex.taxi.locationsdk.serialization.kepler

/**
 * Kepler.gl's time animation settings: no current time set, normal speed.
 */
internal class AnimationConfig {
    var currentTime: Any? = null
    var speed: Int = 1
}
