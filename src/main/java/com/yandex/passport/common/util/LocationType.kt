package com.yandex.passport.common.util

/**
 * The backend's scale of locations: the hosts of Finland and Kazakhstan, or the default ones.
 */
enum class LocationType { DEFAULT, FI, KZ }

/** The location type of a region id (Finland 123, Kazakhstan 159); no id or another one is the default. */
fun Long?.toScaleLocation(): LocationType = when (this) {
    123L -> LocationType.FI
    159L -> LocationType.KZ
    else -> LocationType.DEFAULT
}
