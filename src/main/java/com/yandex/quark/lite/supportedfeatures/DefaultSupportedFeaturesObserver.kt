/*
 * Keeps the set of supported features in a state flow and passes each set it emits to the
 * consumer, from a coroutine launched in the given scope at construction. The consumer gets the
 * current set when collection starts, which may still be the initial empty set. Because the flow
 * conflates, rapid changes can skip intermediate sets. Add and remove calls build a fresh set
 * instead of mutating the one collectors already hold.
 */
package com.yandex.quark.lite.supportedfeatures

import com.yandex.quark.contracts.internal.supportedfeatures.AllSupportedFeaturesConsumer
import com.yandex.quark.core.common.internal.supportedfeatures.SupportedFeaturesObserver
import com.yandex.quark.features.SupportedFeature
import com.yandex.quark.utils.generic.utils.launchNamed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class DefaultSupportedFeaturesObserver(
    private val allSupportedFeaturesConsumer: AllSupportedFeaturesConsumer,
    coroutineScope: CoroutineScope
) : SupportedFeaturesObserver {

    private val supportedFeatures = MutableStateFlow<Set<SupportedFeature>>(emptySet())

    init {
        coroutineScope.launchNamed("collect-supported-features") {
            // The consumer is called on the collecting coroutine, not on the thread that called
            // add or remove.
            supportedFeatures.collect {
                allSupportedFeaturesConsumer.consumeSupportedFeatures(it)
            }
        }
    }

    override fun onAddSupportedFeature(supportedFeature: SupportedFeature) {
        // update may run the lambda more than once under concurrent changes, so it only builds a
        // value. For example, adding B to {A} yields a new {A, B}, while adding A returns {A}
        // itself.
        supportedFeatures.update { currentSupportedFeatures ->
            if (currentSupportedFeatures.contains(supportedFeature)) {
                currentSupportedFeatures
            } else {
                currentSupportedFeatures.toMutableSet().apply {
                    add(supportedFeature)
                }
            }
        }
    }

    override fun onRemoveSupportedFeature(supportedFeature: SupportedFeature) {
        // Removing a feature that is absent returns the same set, so the state is unchanged and
        // the consumer is not called again.
        supportedFeatures.update { currentSupportedFeatures ->
            if (currentSupportedFeatures.contains(supportedFeature)) {
                currentSupportedFeatures.toMutableSet().apply {
                    remove(supportedFeature)
                }
            } else {
                currentSupportedFeatures
            }
        }
    }
}
