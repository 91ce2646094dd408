package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonClass
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import unnamed.SpeedTagger
import unnamed.oO0
import unnamed.ug3

interface LocationSdk {

    fun observeLocations(): ug3<Collection<Location>>

    fun observeOutputLocation(): ug3<Optional<Location.OutputLocation>>

    fun observeVerifiedOutputLocation(): ug3<Optional<Location.OutputLocation>>

    /**
     * Keyed by source, so this holds at most one location per source.
     */
    fun getLastLocations(): Map<LocationSource, Location>

    fun observeActivePriorities(): ug3<Map<LocationSource.InputSource, InputSourcePriority.Active>>

    /**
     * Every argument is a stream except the monotonicity flag, which stays fixed for the pipeline.
     */
    fun createPipeline(
        config: ug3<SdkConfig>,
        input: ug3<Location.InputLocation>,
        locationLogger: ug3<out Optional<out SdkEventListener>>,
        speedHistoryTrackingConfig: ug3<Optional<SpeedTagger.Config>>,
        useElapsedRealtimeForOutputLocationMonotonicity: Boolean
    ): oO0

    fun getVersion(): String

    /**
     * The generated adapter requires all three fields, and a missing or null value fails parsing.
     */
    @JsonClass(generateAdapter = true)
    data class SdkConfig(
        val verifiedStrategy: Strategy,
        val realtimeStrategy: Strategy,
        val debugMode: Boolean
    )
}
