/*
 * Reference-counts features across registered providers and tells the observer only when a
 * feature's count moves between zero and one. Each provider's flow is collected in the given
 * scope, and every emission is diffed against what that provider has already counted. Disposing a
 * registration releases its remaining counts. Count changes and observer calls happen under one
 * mutex.
 */
package com.yandex.quark.core.common.internal.supportedfeatures

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.dependencies.SupportedFeaturesProvider
import com.yandex.quark.features.SupportedFeature
import com.yandex.quark.utils.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Internal
 */
@InternalApi
class SupportedFeaturesManager(
    private val observer: SupportedFeaturesObserver,
    private val coroutineScope: CoroutineScope,
) {
    private val mutex = Mutex()
    private val featureCounts = mutableMapOf<SupportedFeature, Int>()

    fun registerProvider(provider: SupportedFeaturesProvider): Disposable {
        // Per-registration set, so a feature repeated within a list or across emissions is counted
        // once for this provider.
        val featuresAddedByThisProvider = mutableSetOf<SupportedFeature>()

        val job = provider.supportedFeaturesFlow
            .onEach { newSupportedFeatures ->
                mutex.withLock {
                    newSupportedFeatures.forEach { newFeature ->
                        if (!featuresAddedByThisProvider.contains(newFeature)) {
                            val count = featureCounts.getOrDefault(newFeature, 0)
                            featureCounts[newFeature] = count + 1
                            // Example: providers P and Q both list A. P's emission notifies (0 to
                            // 1), while Q's only raises the count to 2.
                            if (count == 0) {
                                observer.onAddSupportedFeature(newFeature)
                            }
                            featuresAddedByThisProvider.add(newFeature)
                        }
                    }
                    // filter returns a new list, so removing from the set in the loop below does
                    // not mutate what is being iterated.
                    val removedSupportedFeatures = featuresAddedByThisProvider
                        .filter { feature -> !newSupportedFeatures.contains(feature) }
                    removedSupportedFeatures.forEach { removedFeature ->
                        val count = featureCounts[removedFeature] ?: 0
                        if (count > 0) {
                            featureCounts[removedFeature] = count - 1
                            if (count == 1) {
                                observer.onRemoveSupportedFeature(removedFeature)
                            }
                        }
                        // Dropping it means a later emission that contains it again counts it
                        // anew.
                        featuresAddedByThisProvider.remove(removedFeature)
                    }
                }
            }
            .launchIn(coroutineScope)

        return Disposable {
            job.cancel()
            // Runs as a new coroutine, and taking the same mutex makes it wait for any update
            // already holding the lock.
            coroutineScope.launch {
                mutex.withLock {
                    featuresAddedByThisProvider.forEach { feature ->
                        val count = featureCounts[feature] ?: 0
                        if (count > 0) {
                            featureCounts[feature] = count - 1
                            if (count == 1) {
                                observer.onRemoveSupportedFeature(feature)
                            }
                        }
                    }
                    featuresAddedByThisProvider.clear()
                }
            }
        }
    }
}
