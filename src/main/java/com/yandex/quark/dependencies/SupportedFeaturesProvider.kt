package com.yandex.quark.dependencies

import com.yandex.quark.features.SupportedFeature
import unnamed.CollectableFlow

interface SupportedFeaturesProvider {

    /**
     * Each emitted value is the whole feature list, not a single feature.
     */
    fun getSupportedFeaturesFlow(): CollectableFlow<List<SupportedFeature>>
}
