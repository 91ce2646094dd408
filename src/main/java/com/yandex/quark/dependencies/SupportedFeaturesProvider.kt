/*
 * Exposes supported features as a Flow, so collectors can get updated lists over time.
 */
package com.yandex.quark.dependencies

import com.yandex.quark.features.SupportedFeature
import kotlinx.coroutines.flow.Flow

interface SupportedFeaturesProvider {

    val supportedFeaturesFlow: Flow<List<SupportedFeature>>
}
