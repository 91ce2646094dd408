/*
 * Lists the built-in sources as sets: the seven input objects, the two output objects, and their
 * union of nine.
 */
package ru.yandex.taxi.locationsdk.core.api

import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.AndroidSource
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.YandexLbsSource.GsmSource
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.YandexLbsSource.IpSource
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.YandexLbsSource.WifiSource
import ru.yandex.taxi.locationsdk.core.api.LocationSource.OutputSource
import ru.yandex.taxi.locationsdk.core.api.LocationSource.OutputSource.RealtimeOutputSource
import ru.yandex.taxi.locationsdk.core.api.LocationSource.OutputSource.VerifiedOutputSource

/**
 * ExternalSource cannot appear here, since its instances are created from an id rather than being
 * fixed objects.
 */
val inputSources: Set<InputSource> = setOf(
    AndroidSource.GpsSource,
    AndroidSource.NetworkSource,
    AndroidSource.FusedSource,
    AndroidSource.PassiveSource,
    WifiSource,
    GsmSource,
    IpSource
)

private val outputSources: Set<OutputSource> = setOf(
    VerifiedOutputSource,
    RealtimeOutputSource
)

/**
 * Both sets hold distinct objects, so the union has all nine with no overlap, kept in insertion
 * order.
 */
val allSources: Set<LocationSource> = inputSources + outputSources
