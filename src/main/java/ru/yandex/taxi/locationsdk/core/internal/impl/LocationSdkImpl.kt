/*
 * Keeps the latest location for each source and streams changes to observers, while one active run
 * connects input, config and two location processors. Input locations from createPipeline are
 * stored first. Config picks a verified and a realtime strategy, and processorFactory turns each
 * one into a processor whose located events are filtered for monotonicity and then stored.
 * storeLocation updates the map and emits under a write lock, and observers take a snapshot and
 * subscribe under the read lock, so none of them misses or reorders an update. Starting a new
 * pipeline disposes the previous run, but stored locations and priorities carry over.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.UnicastSubject

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.toOptional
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

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import android.text.TextUtils
import unnamed.CellStateProvider
import unnamed.ProcessorFactory
import unnamed.LocationProcessor
import unnamed.LocationStatsCollector
import unnamed.SpeedTrackingConfig
import unnamed.LocationSdkTimeProvider
import unnamed.describeShort

/**
 * State declared directly on this class outlives any single run: latestLocations, locationSubject
 * and sourcePriorities are not cleared when createPipeline replaces a run.
 */
internal class LocationSdkImpl(
    internal val sdkLogger: Logger,
    private val timeProvider: LocationSdkTimeProvider,
    internal val processorFactory: ProcessorFactory,
    private val statsCollector: LocationStatsCollector,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val cellStateProvider: CellStateProvider?,
    private val speedHistoryTracker: SpeedHistoryTracker?,
): LocationSdk {
    /**
     * Starts as an empty map, so subscribers get a value before any processor reports. A new run
     * does not reset it, so the previous run's map stays visible until the new run emits.
     */
    private val sourcePriorities: BehaviorSubject<Map<LocationSource.InputSource, Active>> = BehaviorSubject.createDefault(emptyMap())
    /**
     * Holds the most recently created run, and is only replaced by createPipeline, never cleared.
     * getAndSet hands back the previous run so it can be disposed.
     */
    private val currentRun: AtomicReference<LocationSdkRun> = AtomicReference<LocationSdkRun>()
    /**
     * One entry per location type. A newer store for the same type overwrites the previous entry.
     */
    internal val latestLocations: ConcurrentHashMap<LocationSource, Location> = ConcurrentHashMap<LocationSource, Location>()
    /**
     * It does not replay, so late subscribers get the current state from latestLocations through
     * observeFromStore instead.
     */
    private val locationSubject: PublishSubject<Location> = PublishSubject.create()
    /**
     * storeLocation takes the write side and observeFromStore takes the read side, so a snapshot
     * and its subscription cannot straddle a store.
     */
    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    /**
     * Because a disposed run stays in currentRun, its report is still returned and begins with a
     * STOPPED line. "not started" appears only before the first createPipeline.
     */
    override fun getVersion(): String {
        return currentRun.get()?.statusReport() ?: "not started"
    }

    override fun observeActivePriorities(): Observable<Map<LocationSource.InputSource, Active>> {
        return sourcePriorities
    }

    /**
     * Deferring takes the snapshot at subscription time, not when this method is called. Each
     * subscriber also gets its own single-subscriber UnicastSubject.
     */
    override fun observeOutputLocation(): Observable<Optional<OutputLocation>> {
        return Observable.defer { observeRealtimeLocation() }
    }

    /**
     * Returns a copy, so the caller's map does not change with later stores.
     */
    override fun getLastLocations(): Map<LocationSource, Location> {
        return latestLocations.toMap()
    }

    override fun observeVerifiedOutputLocation(): Observable<Optional<OutputLocation>> {
        return Observable.defer { observeVerifiedLocation() }
    }

    override fun createPipeline(
        config: Observable<SdkConfig>,
        input: Observable<InputLocation>,
        locationLogger: Observable<out Optional<out SdkEventListener>>,
        speedHistoryTrackingConfig: Observable<Optional<SpeedTrackingConfig>>?,
        useElapsedRealtimeForOutputLocationMonotonicity: Boolean
    ): Disposable {
        sdkLogger.info("Starting sdk")
        val run: LocationSdkRun = LocationSdkRun(
            config,
            input,
            locationLogger,
            speedHistoryTrackingConfig,
            useElapsedRealtimeForOutputLocationMonotonicity
        )
        // The new run has already subscribed everything in its constructor, so for a moment both
        // runs are live before the old one is disposed here.
        currentRun.getAndSet(run)?.dispose()

        return run
    }

    override fun observeLocations(): Observable<Collection<Location>> {
        return Observable.defer { observeAllLocations() }
    }

    /**
     * statsCollector sees every location outside the lock. Subscribers reached synchronously from
     * locationSubject run on the storing thread while it still holds the write lock.
     */
    internal fun storeLocation(location: Location) {
        statsCollector.accept(location)
        lock.write {
            latestLocations[location.type] = location
            locationSubject.onNext(location)
        }
    }

    private fun observeAllLocations(): Observable<Collection<Location>> {
        // The first emission is the full snapshot. Each later emission is a one-element list, for
        // example three stored locations and then [newLocation].
        return observeFromStore({ latestLocations.values.toList() }) { map<Collection<Location>> { listOf(it) } }
    }

    private fun observeRealtimeLocation(): Observable<Optional<OutputLocation>> {
        // as? gives null when the entry under the realtime key is not an OutputLocation, so the
        // snapshot is an empty Optional.
        return observeFromStore({ Optional.ofNullable(latestLocations[LocationSource.OutputSource.RealtimeOutputSource] as? OutputLocation) }) {
            ofType(OutputLocation::class.java)
                .filter { it.type == LocationSource.OutputSource.RealtimeOutputSource }
                .toOptional()
        }
    }

    private fun observeVerifiedLocation(): Observable<Optional<OutputLocation>> {
        return observeFromStore({ Optional.ofNullable(latestLocations[LocationSource.OutputSource.VerifiedOutputSource] as? OutputLocation) }) {
            ofType(OutputLocation::class.java)
                .filter { it.type == LocationSource.OutputSource.VerifiedOutputSource }
                .toOptional()
        }
    }

    /**
     * The start value is read and the subject subscribed under the read lock, so a location stored
     * meanwhile is either in the start value or emitted after it.
     */
    private fun <T : Any> observeFromStore(start: () -> T, updates: Observable<Location>.() -> Observable<T>): Observable<T> {
        // Buffers updates that arrive between subscribing to locationSubject and the caller
        // subscribing to the result, so none are lost. It accepts only one observer, which is why
        // every public stream defers to a fresh call.
        val live = UnicastSubject.create<T>()
        // Under the read lock no storeLocation can run, so any location stored around this moment
        // lands either in the snapshot or in the live updates, never in both and never in neither.
        val (first, connection) = lock.read {
            start() to locationSubject.updates()
                .subscribe({ live.onNext(it) }, { live.onError(it) }, { live.onComplete() })
        }
        // The snapshot is emitted before any buffered update. doFinally disposes the
        // locationSubject subscription when the stream is disposed or terminates.
        return live.startWith(first).doFinally { connection.dispose() }
    }

    internal val logger: Logger
        get() = sdkLogger

    internal val observedInputLocations: Observable<InputLocation>
        get() = observeInputLocations()

    internal val observedOutputLocations: Observable<OutputLocation>
        get() = observeOutputLocations()

    internal fun publishLocation(location: Location) = storeLocation(location)

    private fun observeInputLocations(): Observable<InputLocation> {
        // The snapshot is flattened, so a subscriber first gets every stored input location and
        // then each new one. The processors built at 212 and 238 receive this replay.
        return observeLocations().flatMap { it.toObservable() }.ofType(InputLocation::class.java)
    }

    private fun observeOutputLocations(): Observable<OutputLocation> {
        return observeLocations().flatMap { it.toObservable() }.ofType(OutputLocation::class.java)
    }

    /**
     * Subscribes to everything in init, so constructing a run starts the pipeline and dispose
     * stops all of it.
     */
    internal inner class LocationSdkRun(
        config: Observable<SdkConfig>,
        input: Observable<InputLocation>,
        locationLogger: Observable<out Optional<out SdkEventListener>>,
        speedHistoryTrackingConfig: Observable<Optional<SpeedTrackingConfig>>?,
        useElapsedRealtimeForOutputLocationMonotonicity: Boolean
    ) : Disposable {

        /**
         * Selects the time field used by the newer-than-stored filter and passed to the
         * processors. elapsedRealtimeNs is used when the flag is true, otherwise
         * actualityTimestampNs.
         */
        internal val locationComparator: Comparator<Location> = if (useElapsedRealtimeForOutputLocationMonotonicity) {
            compareBy { it.elapsedRealtimeNs }
        } else {
            compareBy { it.actualityTimestampNs }
        }
        /**
         * Matches the comparator's choice of clock, so the processors compare times the same way
         * this class filters them.
         */
        internal val timestampSelector: TimestampSelector = if (useElapsedRealtimeForOutputLocationMonotonicity) {
            TimestampSelector.Monotonic
        } else {
            TimestampSelector.Unix
        }
        private val inputSubscription: Disposable
        /**
         * Drops repeated equal configs. replay(1).refCount shares one upstream subscription among
         * all consumers and gives late consumers the latest config; upstream is released when the
         * last consumer leaves.
         */
        private val sharedConfig: Observable<SdkConfig> = config.distinctUntilChanged().logSubscriptionsEvents("SharedConfig", this@LocationSdkImpl.sdkLogger).replay(1).refCount()
        private val sharedLogger: Observable<out Optional<out SdkEventListener>> = locationLogger.distinctUntilChanged().logSubscriptionsEvents("SharedLogger", this@LocationSdkImpl.sdkLogger).replay(1).refCount()
        /**
         * Holds the current processor, so statusReport can read its value and withLatestFrom
         * always has a latest processor after the first one.
         */
        private val verifiedProcessor: BehaviorSubject<LocationProcessor> = BehaviorSubject.create()
        private val verifiedProcessorSubscription: Disposable
        private val verifiedLocationsSubscription: Disposable
        private val realtimeProcessor: BehaviorSubject<LocationProcessor> = BehaviorSubject.create()
        private val realtimeProcessorSubscription: Disposable
        private val realtimeLocationsSubscription: Disposable
        private val realtimeSyncSubscription: Disposable
        private val inputLogSubscription: Disposable
        private val configLogSubscription: Disposable
        private val usedInputsSubscription: Disposable
        private val speedTrackingSubscription: Disposable
        private val compositeSubscription: CompositeDisposable

        init {
            // Input is stored on the computation scheduler. An error ends input tracking for this
            // run and is only logged.
            inputSubscription = input.observeOn(this@LocationSdkImpl.computationScheduler)
                .subscribe(
                    Consumer { storeLocation(it) },
                    { error -> sdkLogger.info("Input tracking failed: $error") }
                )
            // A new processor is built only when verifiedStrategy changes; other config changes
            // keep the current one. Each processor gets streams that replay stored locations on
            // subscription.
            verifiedProcessorSubscription = sharedConfig
                .observeOn(this@LocationSdkImpl.computationScheduler)
                .map { it.verifiedStrategy }
                .distinctUntilChanged()
                .map { strategy -> processorFactory.create(strategy, observeInputLocations(), observeOutputLocations(), LocationSource.OutputSource.VerifiedOutputSource, locationComparator, timestampSelector) }
                .doOnNext { verifiedProcessor.onNext(it) }
                .subscribe(
                    Consumer { },
                    { error -> sdkLogger.info("Verified processor update failed: $error") }
                )
            // Only locations newer than the last stored one of the same type pass
            val verifiedLocations = verifiedProcessor
                .switchMap { processor -> processor.observeEvents() }.ofType(LocationProcessor.Event.Located::class.java).map { it.location }
                .logSubscriptionsEvents("VerifiedLocations", sdkLogger)
                .filter { location ->
                    val last = latestLocations[location.type]
                    // The comparison must be strictly greater. With elapsed time, a stored 4_000
                    // ns followed by 5_000 passes, while a second 4_000 or a 3_000 is dropped.
                    last == null || locationComparator.compare(location, last) > 0
                }
                .doOnNext { storeLocation(it) }
            // This is the only subscriber of verifiedLocations, so the filter and store above run
            // because of it. Locations emitted before sharedLogger has a value are still stored
            // but not reported.
            verifiedLocationsSubscription = verifiedLocations.withLatestFrom(sharedLogger)
                .observeOn(this@LocationSdkImpl.ioScheduler)
                .doOnNext { (location, listener) -> listener.orNull()?.onLocation(location) }
                .subscribe(
                    Consumer { },
                    { error -> sdkLogger.info("Verified locations failed: $error") }
                )
            // Mirrors the verified branch, using realtimeStrategy and the realtime output key.
            realtimeProcessorSubscription = sharedConfig
                .observeOn(this@LocationSdkImpl.computationScheduler)
                .map { it.realtimeStrategy }
                .distinctUntilChanged()
                .map { strategy -> processorFactory.create(strategy, observeInputLocations(), observeOutputLocations(), LocationSource.OutputSource.RealtimeOutputSource, locationComparator, timestampSelector) }
                .doOnNext { realtimeProcessor.onNext(it) }
                .subscribe(
                    Consumer { },
                    { error -> sdkLogger.info("Realtime processor update failed: $error") }
                )
            val realtimeLocations = realtimeProcessor
                .switchMap { processor -> processor.observeEvents() }.ofType(LocationProcessor.Event.Located::class.java).map { it.location }
                .logSubscriptionsEvents("RealtimeLocations", sdkLogger)
                .filter { location ->
                    val last = latestLocations[location.type]
                    last == null || locationComparator.compare(location, last) > 0
                }
                .doOnNext { storeLocation(it) }
            realtimeLocationsSubscription = realtimeLocations.withLatestFrom(sharedLogger)
                .observeOn(this@LocationSdkImpl.ioScheduler)
                .doOnNext { (location, listener) -> listener.orNull()?.onLocation(location) }
                .subscribe(
                    Consumer { },
                    { error -> sdkLogger.info("Realtime locations failed: $error") }
                )
            // Each verified output, including the snapshot emitted on subscription, is handed to
            // the current realtime processor's syncLocation. Emissions are dropped while no
            // realtime processor exists yet, and empty Optionals are skipped.
            realtimeSyncSubscription = observeVerifiedOutputLocation().withLatestFrom(realtimeProcessor)
                .doOnNext { (verifiedLocation, processor) -> verifiedLocation.orNull()?.let(processor::syncLocation) }
                .subscribe(
                    Consumer { },
                    { error -> sdkLogger.info("Realtime sync failed: $error") }
                )
            // Reports every input location, including the stored ones replayed on subscription,
            // once a listener value exists.
            inputLogSubscription = observeInputLocations().withLatestFrom(sharedLogger)
                .observeOn(this@LocationSdkImpl.ioScheduler)
                .doOnNext { (location, listener) -> listener.orNull()?.onLocation(location) }
                .subscribe(
                    Consumer { },
                    { error -> sdkLogger.info("Input logging failed: $error") }
                )
            // combineLatest re-reports the config whenever the config or the listener changes, so
            // a newly set listener immediately receives the current config.
            configLogSubscription = Observables.combineLatest(sharedConfig, sharedLogger)
                .observeOn(this@LocationSdkImpl.ioScheduler)
                .subscribe(
                    Consumer { (sdkConfig, listener) -> listener.orNull()?.onSdkConfig(sdkConfig) },
                    { error -> sdkLogger.info("Config logging failed: $error") }
                )
            // Priorities follow only the current processor of each kind.
            val realtimeUsedInputs = realtimeProcessor.switchMap { processor -> processor.observePriorities() }
            val verifiedUsedInputs = verifiedProcessor.switchMap { processor -> processor.observePriorities() }
            // Emits only after both processors have reported. The maps are merged with +, so a
            // source present in both takes the verified processor's value.
            usedInputsSubscription = Observable.combineLatest(realtimeUsedInputs, verifiedUsedInputs) { realtimeInputs, verifiedInputs ->
                realtimeInputs + verifiedInputs
            }
                .distinctUntilChanged()
                .subscribe(
                    Consumer { sourcePriorities.onNext(it) },
                    { error -> sdkLogger.info("Used inputs update failed: $error") }
                )
            // Produces a real subscription only when both the tracker and its config are provided.
            speedTrackingSubscription = createSpeedTracking(
                speedHistoryTracker = speedHistoryTracker,
                config = speedHistoryTrackingConfig,
                sharedLogger = sharedLogger,
            )
            // Collects all ten subscriptions so that a single dispose stops the whole run.
            compositeSubscription = CompositeDisposable(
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
            config: Observable<Optional<SpeedTrackingConfig>>?,
            sharedLogger: Observable<out Optional<out SdkEventListener>>,
        ): Disposable {
            if (speedHistoryTracker != null && config != null) {
                return speedHistoryTracker.trackConfigChanges(config).withLatestFrom(sharedLogger)
                    .observeOn(this@LocationSdkImpl.ioScheduler)
                    .doOnNext { (speed, listener) -> listener.orNull()?.onSpeed(speed) }
                    .subscribeBy(onError = { error -> sdkLogger.info("Speed tracking failed: $error") })
            }
            // An already-disposed placeholder keeps the composite uniform when speed tracking is
            // off.
            return Disposables.disposed()
        }

        private fun formatLocationAges(stats: LocationStatsCollector): String {
            // Produces comma-joined source=value pairs from the collector's last update times.
            val entries = stats.getLastUpdateTimes().map { (source, value) -> "${source}=$value" }
            return TextUtils.join(",", entries)
        }

        override fun isDisposed(): Boolean {
            return compositeSubscription.isDisposed()
        }

        override fun dispose() {
            // Logs only on the first effective dispose. Later calls leave the composite unchanged.
            if (!compositeSubscription.isDisposed()) {
                this@LocationSdkImpl.sdkLogger.info("Stopping sdk")
            }
            compositeSubscription.dispose()
        }

        fun statusReport(): String {
            // The STOPPED line appears only for a disposed run. filterNotNull removes it
            // otherwise.
            val stoppedStatus = if (isDisposed()) {
                "STOPPED"
            } else {
                null
            }
            val timestamp = "T{${timeProvider.currentTimeMillis()}}"
            
            val verifiedProcessorState = verifiedProcessor.value
            // Before a processor exists, the safe call yields null and the section reads
            // "VP{null}".
            val verifiedProcessorVersion = "VP{${verifiedProcessorState?.describe()}}"
            
            val realtimeProcessorState = realtimeProcessor.value
            val realtimeProcessorVersion = "RP{${realtimeProcessorState?.describe()}}"
            
            // Lists only stored input locations, in the map's iteration order, which is not
            // sorted.
            val inputLocations = latestLocations
                .filter { it.value is InputLocation }
                .map { (source, location) ->
                    "$source=[${describeShort(location)}]"
                }
                .let { "I{${TextUtils.join(",", it)}}" }
                
            val locationAges = "S{${formatLocationAges(statsCollector)}}"
            // Without a cellStateProvider this section is "G{}".
            val gauges = "G{${cellStateProvider?.describe().orEmpty()}}"

            // Sections are joined one per line, for example "T{...}" then "VP{...}", with STOPPED
            // first when the run is disposed.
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
