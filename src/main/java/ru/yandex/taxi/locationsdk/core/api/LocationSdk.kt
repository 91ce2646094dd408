/*
 * Declares the internal location SDK contract: streams of collected locations, of output and
 * verified output locations, and of active input priorities, plus a snapshot of the latest
 * location per source. createPipeline takes config, input and logger streams, with an optional
 * speed-tracking stream, and returns a Disposable. SdkConfig carries the verified and realtime
 * strategies and a debug flag, and is serialized by a Moshi-generated adapter.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonClass
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import unnamed.SpeedTrackingConfig

internal interface LocationSdk {

    fun observeLocations(): Observable<Collection<Location>>

    fun observeOutputLocation(): Observable<Optional<Location.OutputLocation>>

    fun observeVerifiedOutputLocation(): Observable<Optional<Location.OutputLocation>>

    fun getLastLocations(): Map<LocationSource, Location>

    fun observeActivePriorities(): Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>>

    fun createPipeline(
        config: Observable<SdkConfig>,
        input: Observable<Location.InputLocation>,
        locationLogger: Observable<out Optional<out SdkEventListener>>,
        speedHistoryTrackingConfig: Observable<Optional<SpeedTrackingConfig>>?,
        useElapsedRealtimeForOutputLocationMonotonicity: Boolean
    ): Disposable

    fun getVersion(): String

    /**
     * LocationSdk_SdkConfigJsonAdapter reads and writes this type and treats all three fields as
     * required.
     */
    @JsonClass(generateAdapter = true)
    data class SdkConfig(
        val verifiedStrategy: Strategy,
        val realtimeStrategy: Strategy,
        val debugMode: Boolean
    )
}
