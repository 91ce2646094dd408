/*
 * Declares four plain priority constants with no behaviour attached to them.
 */
package ru.yandex.taxi.locationsdk.core.api

enum class FusedPriority {

    BALANCED,

    HIGH_ACCURACY,

    LOW_POWER,

    NO_POWER
}
