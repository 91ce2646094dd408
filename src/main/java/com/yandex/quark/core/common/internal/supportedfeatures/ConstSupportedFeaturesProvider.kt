/*
 * Wraps a fixed feature list as a provider whose flow never changes.
 */
package com.yandex.quark.core.common.internal.supportedfeatures

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.dependencies.SupportedFeaturesProvider
import com.yandex.quark.features.SupportedFeature
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

/**
 * Internal
 */
@InternalApi
class ConstSupportedFeaturesProvider(
    supportedFeatures: List<SupportedFeature>
) : SupportedFeaturesProvider {

    /**
     * Each collector gets the list at once; nothing assigns the state flow later.
     */
    override val supportedFeaturesFlow: Flow<List<SupportedFeature>> =
        MutableStateFlow(supportedFeatures)
}
