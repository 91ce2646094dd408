/*
 * Converts the Dart provider-group map into a ProviderConfigSet: each present sub-map goes to the
 * converter for its kind, and gps, network and passive all share the Android converter. The
 * converters share small readers for optional numbers and one discard-config builder. Optional
 * values become null unless a default is written in place.
 */
package ru.brarinor.flutter_location_sdk.mapper

import ru.yandex.taxi.locationsdk.core.api.AndroidProviderDiscardConfig
import ru.yandex.taxi.locationsdk.core.api.FusedPriority
import ru.yandex.taxi.locationsdk.core.api.GsmCellSortType
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.core.api.ProviderConfigSet
import unnamed.CellFilter
import unnamed.argsAsMapOrEmpty
import unnamed.asBooleanOrFalse
import unnamed.requireDartNumberAsLong

/**
 * A provider group as Dart sends it: one map per provider, under the ProviderConfigSet's names
 * (gps, network, passive, fused, yandexLbsGsm, yandexLbsWifi), each keyed by the config's own
 * property names. An absent provider stays off; intervalMs is required, the rest is optional.
 */
fun Map<*, *>.toProviders(): ProviderConfigSet = ProviderConfigSet(
    gps = (this["gps"] as Map<*, *>?)?.toAndroid(),
    network = (this["network"] as Map<*, *>?)?.toAndroid(),
    passive = (this["passive"] as Map<*, *>?)?.toAndroid(),
    fused = (this["fused"] as Map<*, *>?)?.toFused(),
    yandexLbsGsm = (this["yandexLbsGsm"] as Map<*, *>?)?.toGsm(),
    yandexLbsWifi = (this["yandexLbsWifi"] as Map<*, *>?)?.toWifi(),
)

/**
 * An absent or null key gives null; any Number is accepted because Dart numbers may arrive as Int,
 * Long or Double (2.9 becomes 2), and a non-number throws ClassCastException.
 */
private fun Map<*, *>.long(key: String): Long? = this[key]?.let { (it as Number).toLong() }

private fun Map<*, *>.float(key: String): Float? = this[key]?.let { (it as Number).toFloat() }

private fun Map<*, *>.toDiscard(): AndroidProviderDiscardConfig {
    // Only an absent discardConfig yields DEFAULT; a present but empty map builds a config with
    // null limits, 0 examples and allowMock from asBooleanOrFalse.
    val args = this["discardConfig"] as Map<*, *>? ?: return AndroidProviderDiscardConfig.DEFAULT
    return AndroidProviderDiscardConfig(
        maxLocationAgeRealtimeMs = args.long("maxLocationAgeRealtimeMs"),
        maxLocationAheadOfTimeRealtimeMs = args.long("maxLocationAheadOfTimeRealtimeMs"),
        throttleLoggingMs = args.long("throttleLoggingMs"),
        maxDiscardExamplesByReason = args.long("maxDiscardExamplesByReason")?.toInt() ?: 0,
        allowMock = args["allowMock"].asBooleanOrFalse(),
    )
}

/**
 * retryDelayMs is the only number here with a fallback, 0.
 */
private fun Map<*, *>.toAndroid() = ProviderConfig.Android(
    intervalMs = this["intervalMs"].requireDartNumberAsLong(),
    minDistanceM = float("minDistanceM"),
    discardConfig = toDiscard(),
    retryTimeoutMs = long("retryTimeoutMs"),
    retryDelayMs = long("retryDelayMs") ?: 0L,
    useCoroutines = this["useCoroutines"].asBooleanOrFalse(),
    includePassive = this["includePassive"].asBooleanOrFalse(),
)

/**
 * priority is matched to FusedPriority by exact constant name; an absent value means
 * HIGH_ACCURACY, and an unknown name makes valueOf throw.
 */
private fun Map<*, *>.toFused() = ProviderConfig.Fused(
    intervalMs = this["intervalMs"].requireDartNumberAsLong(),
    minDistanceM = float("minDistanceM"),
    priority = (this["priority"] as String?)?.let(FusedPriority::valueOf) ?: FusedPriority.HIGH_ACCURACY,
    fastestIntervalMs = long("fastestIntervalMs"),
    preferHms = this["preferHms"].asBooleanOrFalse(),
    discardConfig = toDiscard(),
    useCoroutines = this["useCoroutines"].asBooleanOrFalse(),
    allowLm = this["allowLm"].asBooleanOrFalse(),
)

private fun Map<*, *>.toGsm(): ProviderConfig.YandexLbsGsm {
    // sortBy names are converted in order by GsmCellSortType.valueOf; an absent filter is read as
    // an empty map, and a missing maxAgeMs becomes Long.MAX_VALUE.
    val filter = this["filter"].argsAsMapOrEmpty()
    return ProviderConfig.YandexLbsGsm(
        intervalMs = this["intervalMs"].requireDartNumberAsLong(),
        sortBy = (this["sortBy"] as List<*>?).orEmpty().map { GsmCellSortType.valueOf(it as String) },
        filter = CellFilter(
            registeredOnly = filter["registeredOnly"].asBooleanOrFalse(),
            maxAgeMs = filter.long("maxAgeMs") ?: Long.MAX_VALUE,
            includePredicted = filter["includePredicted"].asBooleanOrFalse(),
        ),
        updateTimeoutMs = long("updateTimeoutMs"),
    )
}

/**
 * Four timing fields go through the same required reader as intervalMs; only maxAccuracyOverride
 * may be absent.
 */
private fun Map<*, *>.toWifi() = ProviderConfig.YandexLbsWifi(
    intervalMs = this["intervalMs"].requireDartNumberAsLong(),
    scanTimeoutMs = this["scanTimeoutMs"].requireDartNumberAsLong(),
    throttledObsoleteTimeoutMs = this["throttledObsoleteTimeoutMs"].requireDartNumberAsLong(),
    unThrottledObsoleteTimeoutMs = this["unThrottledObsoleteTimeoutMs"].requireDartNumberAsLong(),
    maxAccuracyOverride = float("maxAccuracyOverride"),
)
