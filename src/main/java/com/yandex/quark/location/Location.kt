/*
 * Position fix where coordinates are required; recency, accuracy and speed default to 0.0.
 */
package com.yandex.quark.location

public data class Location(
    val latitude: Double,
    val longitude: Double,
    val recencyMs: Double = 0.0,
    val accuracy: Double = 0.0,
    val speed: Double = 0.0
)
