/*
 * Receives a feature when its first provider adds it and again when its last provider drops it.
 */
package com.yandex.quark.core.common.internal.supportedfeatures

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.features.SupportedFeature

/**
 * Internal
 */
@InternalApi
interface SupportedFeaturesObserver {
    fun onAddSupportedFeature(supportedFeature: SupportedFeature)
    fun onRemoveSupportedFeature(supportedFeature: SupportedFeature)
}
