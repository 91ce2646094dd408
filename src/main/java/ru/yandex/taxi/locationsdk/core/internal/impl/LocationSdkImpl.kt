package ru.yandex.taxi.locationsdk.core.internal.impl

import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.mapToOptional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.Location.InputLocation
import ru.yandex.taxi.locationsdk.core.api.Location.OutputLocation
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.LocationSdk.SdkConfig
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util.SpeedHistoryTracker
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority.Active
import ru.yandex.taxi.locationsdk.core.time.TimestampSelector

import unnamed.CellStateProvider
import unnamed.Ce0
import unnamed.ProcessorFactory
import unnamed.LocationProcessor
import unnamed.SK4
import unnamed.Sh0
import unnamed.SourceStats
import unnamed.SpeedTrackingConfig
import unnamed.StatsCollector
import unnamed.TimeProvider
import unnamed.hh3
import unnamed.kh3
import unnamed.lh3
import unnamed.mj4
import unnamed.mz
import unnamed.nl3
import unnamed.oO0
import unnamed.toShortString
import unnamed.ug3

class LocationSdkImpl(
    private val sdkLogger: Logger,
    private val timeProvider: TimeProvider,
    private val processorFactory: ProcessorFactory,
    private val statsCollector: StatsCollector,
    private val computationScheduler: mj4,
    private val ioScheduler: mj4,
    private val cellStateProvider: CellStateProvider?,
    private val speedHistoryTracker: SpeedHistoryTracker?,
): LocationSdk {
    private val sourcePriorities: mz<Map<LocationSource.OutputSource, Active>> = mz.l1(emptyMap())
    private val currentRun: AtomicReference<LocationSdkRun> = AtomicReference<LocationSdkRun>()
    private val latestLocations: ConcurrentHashMap<LocationSource, Location> = ConcurrentHashMap<LocationSource, Location>()
    private val locationSubject: PublishSubject<Location> = PublishSubject.k1()
    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    override fun getVersion(): String {
        // Before the first createPipeline there is no run, so a fixed "not started" string is
        // returned instead of a status report.
        return currentRun.get()?.statusReport() ?: "not started"
    }

    override fun observeActivePriorities(): mz<Map<LocationSource.OutputSource, Active>> {
        return sourcePriorities
    }

    override fun observeOutputLocation(): ug3<Optional<OutputLocation>> {
        return ug3.x { observeRealtimeLocation() }
    }

    override fun getLastLocations(): Map<LocationSource, Location> {
        // toMap copies the entries, so callers get a snapshot that later stores do not change.
        return latestLocations.toMap()
    }

    override fun observeVerifiedOutputLocation(): ug3<Optional<OutputLocation>> {
        return ug3.x { observeVerifiedLocation() }
    }

    override fun createPipeline(
        config: ug3<SdkConfig>,
        input: ug3<InputLocation>,
        locationLogger: ug3<out Optional<out SdkEventListener>>,
        speedHistoryTrackingConfig: ug3<Optional<SpeedTrackingConfig>>?,
        useElapsedRealtimeForOutputLocationMonotonicity: Boolean
    ): oO0 {
        sdkLogger.i("Starting sdk")
        val run: LocationSdkRun = LocationSdkRun(
            config,
            input,
            locationLogger,
            speedHistoryTrackingConfig,
            useElapsedRealtimeForOutputLocationMonotonicity
        )
        // The new run is fully built before the previous one is swapped out and disposed. Only the
        // run held in currentRun is reported by getVersion.
        currentRun.getAndSet(run)?.dispose()

        return run
    }

    override fun observeLocations(): ug3<Collection<Location>> {
        return ug3.x { observeAllLocations() }
    }

    private fun storeLocation(location: Location) {
        // Stats are recorded for every stored location, outside the lock.
        statsCollector.accept(location)
        // The map update and the emission happen under the write lock together. The read-locked
        // blocks below therefore never observe one without the other.
        lock.write {
            // One entry per source type is kept. A later store for the same type replaces the
            // earlier one.
            latestLocations[location.type] = location
            locationSubject.c(location)
        }
    }

    private fun observeAllLocations(): hh3<Collection<Location>> {
        return lock.read {
            locationSubject
                .f0<Collection<Location>> { listOf(it) }
                .C0(latestLocations.values)
        }
    }

    private fun observeRealtimeLocation(): hh3<Optional<OutputLocation>> {
        return lock.read {
            locationSubject
                .p0(OutputLocation::class.java)
                .O { it.type == LocationSource.Output.Realtime }
                .mapToOptional()
                .C0(nl3.b(latestLocations[LocationSource.Output.Realtime] as? OutputLocation))
        }
    }

    private fun observeVerifiedLocation(): hh3<Optional<OutputLocation>> {
        return lock.read {
            locationSubject
                .p0(OutputLocation::class.java)
                .O { it.type == LocationSource.Output.Verified }
                .mapToOptional()
                .C0(nl3.b(latestLocations[LocationSource.Output.Verified] as? OutputLocation))
        }
    }

    private fun observeInputLocations(): ug3<InputLocation> {
        // Each emitted collection is spread into single locations through toObservable, and only
        // InputLocation items are kept.
        return observeLocations().S { it.toObservable() }.p0(InputLocation::class.java)
    }

    private fun observeOutputLocations(): ug3<OutputLocation> {
        // Each emitted collection is spread into single locations through toObservable, and only
        // OutputLocation items are kept.
        return observeLocations().S { it.toObservable() }.p0(OutputLocation::class.java)
    }

    private inner class LocationSdkRun(
        config: ug3<SdkConfig>,
        input: ug3<InputLocation>,
        locationLogger: ug3<out Optional<out SdkEventListener>>,
        speedHistoryTrackingConfig: ug3<Optional<SpeedTrackingConfig>>?,
        useElapsedRealtimeForOutputLocationMonotonicity: Boolean
    ) : oO0 {

        /**
         * The same flag selects both the comparator and the timestamp selector. This keeps the
         * drop-older check and the processors on the same clock.
         */
        private val locationComparator: Comparator<Location> = if (useElapsedRealtimeForOutputLocationMonotonicity) {
            compareBy { it.elapsedRealtime }
        } else {
            compareBy { it.actualityTimestamp }
        }
        private val timestampSelector: TimestampSelector = if (useElapsedRealtimeForOutputLocationMonotonicity) {
            TimestampSelector.Monotonic
        } else {
            TimestampSelector.Unix
        }
        private val inputSubscription: oO0
        /**
         * Config and logger are each shared by several subscriptions below rather than
         * re-requested per subscriber.
         */
        private val sharedConfig: ug3<SdkConfig> = config.y().withLogging("SharedConfig", this@LocationSdkImpl.sdkLogger).t0(1).k1()
        private val sharedLogger: ug3<out Optional<out SdkEventListener>> = locationLogger.y().withLogging("SharedLogger", this@LocationSdkImpl.sdkLogger).t0(1).k1()
        private val verifiedProcessor: mz<LocationProcessor> = mz.k1()
        private val verifiedProcessorSubscription: oO0
        private val verifiedLocationsSubscription: oO0
        private val realtimeProcessor: mz<LocationProcessor> = mz.k1()
        private val realtimeProcessorSubscription: oO0
        private val realtimeLocationsSubscription: oO0
        private val realtimeSyncSubscription: oO0
        private val inputLogSubscription: oO0
        private val configLogSubscription: oO0
        private val usedInputsSubscription: oO0
        private val speedTrackingSubscription: oO0
        private val compositeSubscription: Ce0

        init {
            inputSubscription = input.n0(this@LocationSdkImpl.computationScheduler)
                .F0(
                    Sh0 { storeLocation(it) },
                    { error -> sdkLogger.i("Input tracking failed: $error") }
                )
            verifiedProcessorSubscription = sharedConfig
                .n0(this@LocationSdkImpl.computationScheduler)
                .f0 { it.verifiedStrategy }
                .y()
                .f0 { strategy -> processorFactory.create(strategy, timestampSelector) }
                .G { verifiedProcessor.c(it) }
                .F0(
                    Sh0 { },
                    { error -> sdkLogger.i("Verified processor update failed: $error") }
                )
            // Only locations newer than the last stored one of the same type pass
            val verifiedLocations = verifiedProcessor
                .L0 { processor -> processor.process(observeInputLocations()) }
                .withLogging("VerifiedLocations", sdkLogger)
                .O { location ->
                    val last = latestLocations[location.type]
                    // A location is dropped unless it is strictly newer than the last stored one
                    // of its type. With elapsedRealtime ordering, 1200 then 1000 drops the second,
                    // and 1200 then 1200 also drops the second. The first location of a type
                    // always passes.
                    last == null || locationComparator.compare(location, last) > 0
                }
                .G { storeLocation(it) }
            verifiedLocationsSubscription = lh3.a(verifiedLocations, sharedLogger)
                .n0(this@LocationSdkImpl.ioScheduler)
                .G { (location, listener) -> listener.orNull()?.onOutputLocation(location) }
                .F0(
                    Sh0 { },
                    { error -> sdkLogger.i("Verified locations failed: $error") }
                )
            realtimeProcessorSubscription = sharedConfig
                .n0(this@LocationSdkImpl.computationScheduler)
                .f0 { it.realtimeStrategy }
                .y()
                .f0 { strategy -> processorFactory.create(strategy, timestampSelector) }
                .G { realtimeProcessor.c(it) }
                .F0(
                    Sh0 { },
                    { error -> sdkLogger.i("Realtime processor update failed: $error") }
                )
            val realtimeLocations = realtimeProcessor
                .L0 { processor -> processor.process(observeInputLocations()) }
                .withLogging("RealtimeLocations", sdkLogger)
                .O { location ->
                    val last = latestLocations[location.type]
                    // The realtime stream uses the same strictly-newer rule as the verified
                    // stream, against the last stored location of the same type.
                    last == null || locationComparator.compare(location, last) > 0
                }
                .G { storeLocation(it) }
            realtimeLocationsSubscription = lh3.a(realtimeLocations, sharedLogger)
                .n0(this@LocationSdkImpl.ioScheduler)
                .G { (location, listener) -> listener.orNull()?.onOutputLocation(location) }
                .F0(
                    Sh0 { },
                    { error -> sdkLogger.i("Realtime locations failed: $error") }
                )
            // Each verified output is handed to the current realtime processor through
            // updateVerified.
            realtimeSyncSubscription = lh3.a(observeVerifiedOutputLocation(), realtimeProcessor)
                .G { (verifiedLocation, processor) -> processor.updateVerified(verifiedLocation) }
                .F0(
                    Sh0 { },
                    { error -> sdkLogger.i("Realtime sync failed: $error") }
                )
            inputLogSubscription = lh3.a(observeInputLocations(), sharedLogger)
                .n0(this@LocationSdkImpl.ioScheduler)
                .G { (location, listener) -> listener.orNull()?.onInputLocation(location) }
                .F0(
                    Sh0 { },
                    { error -> sdkLogger.i("Input logging failed: $error") }
                )
            configLogSubscription = kh3.a(sharedConfig, sharedLogger)
                .n0(this@LocationSdkImpl.ioScheduler)
                .F0(
                    Sh0 { (sdkConfig, listener) -> listener.orNull()?.onConfig(sdkConfig) },
                    { error -> sdkLogger.i("Config logging failed: $error") }
                )
            val realtimeUsedInputs = realtimeProcessor.L0 { processor -> processor.usedInputs() }
            val verifiedUsedInputs = verifiedProcessor.L0 { processor -> processor.usedInputs() }
            // Used inputs of both processors are combined with +. For maps, a key present in both
            // keeps the verified side's value.
            usedInputsSubscription = ug3.n(realtimeUsedInputs, verifiedUsedInputs) { realtimeInputs, verifiedInputs ->
                realtimeInputs + verifiedInputs
            }
                .y()
                .F0(
                    Sh0 { sourcePriorities.c(it) },
                    { error -> sdkLogger.i("Used inputs update failed: $error") }
                )
            speedTrackingSubscription = createSpeedTracking(
                speedHistoryTracker = speedHistoryTracker,
                config = speedHistoryTrackingConfig,
                sharedLogger = sharedLogger,
            )
            // Disposing this composite disposes every subscription of the run at once.
            compositeSubscription = Ce0(
                inputSubscription,
                inputLogSubscription,
                configLogSubscription,
                verifiedProcessorSubscription,
                verifiedLocationsSubscription,
                realtimeProcessorSubscription,
                realtimeLocationsSubscription,
                realtimeSyncSubscription,
                usedInputsSubscription,
                speedTrackingSubscription,
            )
        }

        private fun createSpeedTracking(
            speedHistoryTracker: SpeedHistoryTracker?,
            config: ug3<Optional<SpeedTrackingConfig>>?,
            sharedLogger: ug3<out Optional<out SdkEventListener>>,
        ): oO0 {
            // Speed tracking runs only when both a tracker and a config stream are supplied.
            if (speedHistoryTracker != null && config != null) {
                return lh3.a(speedHistoryTracker.track(config), sharedLogger)
                    .n0(this@LocationSdkImpl.ioScheduler)
                    .G { (speedHistory, listener) -> listener.orNull()?.onSpeedHistory(speedHistory) }
                    .subscribeBy(onError = { error -> sdkLogger.i("Speed tracking failed: $error") })
            }
            // An already-disposed placeholder keeps the composite's list free of nulls when speed
            // tracking is off.
            return Disposables.disposed()
        }

        private fun formatLocationAges(stats: SourceStats): String {
            // Each source becomes an "id=value" entry. Two sources with ids a and b and values 1
            // and 2 give "a=1" and "b=2".
            val entries = stats.bySource().map { (source, value) -> "${source.id}=$value" }
            return SK4.c(entries, ",")
        }

        override fun b(): Boolean {
            return compositeSubscription.b()
        }

        override fun dispose() {
            // "Stopping sdk" is logged only while compositeSubscription.b() is still false. A
            // repeated dispose therefore logs nothing.
            if (!compositeSubscription.b()) {
                this@LocationSdkImpl.sdkLogger.i("Stopping sdk")
            }
            compositeSubscription.dispose()
        }

        fun statusReport(): String {
            // The STOPPED line appears only after the composite reports b() as true. Otherwise it
            // is filtered out below.
            val stoppedStatus = if (b()) {
                "STOPPED"
            } else {
                null
            }
            val timestamp = "T{${timeProvider.now()}}"
            
            // If no processor has been set yet, the template prints "VP{null}".
            val verifiedProcessorState = verifiedProcessor.m1()
            val verifiedProcessorVersion = "VP{${verifiedProcessorState?.describe()}}"
            
            val realtimeProcessorState = realtimeProcessor.m1()
            val realtimeProcessorVersion = "RP{${realtimeProcessorState?.describe()}}"
            
            // Only input locations are listed here. Output locations are left out.
            val inputLocations = latestLocations
                .filter { it.value is InputLocation }
                .map { (source, location) ->
                    "$source=[${location.toShortString()}]"
                }
                .let { "I{${SK4.c(it, ",")}}" }
                
            val locationAges = "S{${formatLocationAges(statsCollector)}}"
            // Without a cellStateProvider this line is "G{}".
            val gauges = "G{${cellStateProvider?.describe().orEmpty()}}"

            // Lines are joined with newlines. A running pipeline starts with the T{...} line, a
            // stopped one with STOPPED.
            return sequenceOf(
                stoppedStatus,
                timestamp,
                verifiedProcessorVersion,
                realtimeProcessorVersion,
                inputLocations,
                locationAges,
                gauges,
            )
                .filterNotNull()
                .joinToString(separator = "\n")
        }
    }
}
