package com.yandex.quark.contracts.internal.supportedfeatures

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.features.SupportedFeature

/** Gets the whole set of features the native side supports. */
@InternalApi
interface AllSupportedFeaturesConsumer {
    fun consumeSupportedFeatures(supportedFeatures: Set<SupportedFeature>)
}
