/*
 * Holds at most one config per provider slot, with each slot defaulting to null. It gets value
 * semantics by hand: equals, hashCode and toString all cover the same six fields.
 */
package ru.yandex.taxi.locationsdk.core.api

import ru.yandex.taxi.locationsdk.core.api.ProviderConfig.Android
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig.Fused
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig.YandexLbsGsm
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig.YandexLbsWifi

class ProviderConfigSet(
    val gps: Android? = null,
    val network: Android? = null,
    val passive: Android? = null,
    val fused: Fused? = null,
    val yandexLbsGsm: YandexLbsGsm? = null,
    val yandexLbsWifi: YandexLbsWifi? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderConfigSet) return false

        // Each slot is compared with ==, which is null-safe and structural for the data-class
        // configs. So two sets built from equal configs are equal, even when they are separate
        // instances.
        if (gps != other.gps) return false
        if (network != other.network) return false
        if (passive != other.passive) return false
        if (fused != other.fused) return false
        if (yandexLbsGsm != other.yandexLbsGsm) return false
        if (yandexLbsWifi != other.yandexLbsWifi) return false

        return true
    }

    override fun hashCode(): Int {
        // A null slot adds 0, and each step multiplies the running total by 31, in the same field
        // order as equals. For example, an all-null set hashes to 0. A set with only yandexLbsWifi
        // filled hashes to that config's own hash.
        var result = gps?.hashCode() ?: 0
        result = 31 * result + (network?.hashCode() ?: 0)
        result = 31 * result + (passive?.hashCode() ?: 0)
        result = 31 * result + (fused?.hashCode() ?: 0)
        result = 31 * result + (yandexLbsGsm?.hashCode() ?: 0)
        result = 31 * result + (yandexLbsWifi?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ProviderConfigSet(gps=$gps, network=$network, passive=$passive, fused=$fused, yandexLbsGsm=$yandexLbsGsm, yandexLbsWifi=$yandexLbsWifi)"
}
