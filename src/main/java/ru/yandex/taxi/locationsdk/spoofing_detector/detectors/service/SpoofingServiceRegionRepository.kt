/*
 * Caches region checkers per quad key and refreshes them in the background. findRegions answers
 * synchronously from the cache and, when the entry is missing or expired, emits a RequestAttempt
 * into a subject. The stream started by subscribe throttles these attempts, drops any that arrive
 * while a fetch is running and writes each result into the cache. Attempts emitted before
 * subscribe is called are lost.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.core.time.MonotonicTimestampMillis
import ru.yandex.taxi.locationsdk.core.time.monotonicTimestampMillis
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig.ServiceConfig
import unnamed.GeoRegionChecker
import unnamed.QuadKeyUtils
import unnamed.TimeSource
import unnamed.toOptional

internal class SpoofingServiceRegionRepository(
    private val api: RegionApi,
    private val clock: TimeSource,
    private val configProvider: () -> ServiceConfig?,
    private val log: Logger,
    private val computationScheduler: Scheduler,
) {

    private val cache = RegionCache()
    /**
     * Serialized so that findRegions may emit from any thread.
     */
    private val requests = PublishSubject.create<RequestAttempt>().toSerialized()

    fun findRegions(
        latDegrees: Double,
        lonDegrees: Double,
    ): List<GeoRegionChecker> {
        val config = configProvider.invoke() ?: return emptyList()
        val timestamp = clock.now().monotonic
        val quadKey = QuadKeyUtils.toQuadKey(latDegrees, lonDegrees, config.requestQuadKeyDetail, false)
        val cachedRegions = cache.get(quadKey, timestamp)
        // An expired entry is still returned below, so stale regions keep serving callers while a
        // refresh is requested.
        val isCachedRegionsExpired = cachedRegions == null || cachedRegions.isExpired(config, timestamp)
        if (isCachedRegionsExpired) {
            // The cached version, if any, lets the service answer NotChanged.
            requests.onNext(RequestAttempt(RegionApi.Request(cachedRegions?.version, quadKey), timestamp, config))
        }
        return cachedRegions?.regions ?: emptyList()
    }

    fun subscribe(): Disposable {
        return subscribeRequestAttempts()
    }

    private fun subscribeRequestAttempts(): Disposable {
        return requests.observeOn(computationScheduler)
            .ensureRequestAttemptMinInterval()
            .toFlowable(BackpressureStrategy.DROP)
            .flatMapSingle(::performRequestAndApplyResult, false, 1)
            .subscribeBy(
                onError = { error -> log.error(TAG, error) },
            )
    }

    // Lets an attempt through only if the configured minimum interval has passed since the last accepted one.
    private fun Observable<RequestAttempt>.ensureRequestAttemptMinInterval(): Observable<RequestAttempt> {
        // Example: with an interval of 5000 and a last accepted attempt at 10000, an attempt at
        // 14000 yields (10000, null) and is filtered out, while one at 15000 is emitted and
        // becomes the new baseline; the seed pair carries null, so the first emission of scan is
        // filtered too.
        return scan(monotonicTimestampMillis(0L) to (null as RequestAttempt?)) { (lastAttemptMonotonicTimestamp, _), attempt ->
            val attemptTimestamp = lastAttemptMonotonicTimestamp + attempt.config.requestMinInterval
            if (attempt.attemptTimestamp >= attemptTimestamp)
                attempt.attemptTimestamp to attempt
            else
                lastAttemptMonotonicTimestamp to null
        }.map { it.second.toOptional() }.presentOnlyValues()
    }

    private fun performRequestAndApplyResult(
        requestAttempt: RequestAttempt,
    ): Single<RegionApi.Result> {
        // Errors become Result.Error, so a failed call leaves the cache untouched and does not end
        // the subscription.
        return api.fetchRegions(requestAttempt.request)
            .onErrorReturnItem(RegionApi.Result.Error)
            .subscribeOn(computationScheduler)
            .doOnSuccess { result ->
                applyResult(requestAttempt.config, requestAttempt.request, result, clock.now().monotonic)
            }
    }

    private fun applyResult(
        serviceConfig: ServiceConfig,
        request: RegionApi.Request,
        result: RegionApi.Result,
        requestCompletedTimestamp: MonotonicTimestampMillis,
    ) {
        when (result) {
            is RegionApi.Result.Response -> cache.put(
                key = request.quadKey,
                version = result.version,
                receivedAt = requestCompletedTimestamp,
                regions = result.regions,
                maxCacheSize = serviceConfig.maxCacheSize,
            )

            is RegionApi.Result.NotChanged -> request.version?.let { version ->
                cache.refresh(request.quadKey, version, requestCompletedTimestamp)
            }

            is RegionApi.Result.Error -> {}
        }
    }

    private companion object {
        const val TAG = "SpoofingRegionRepository"
    }
}
