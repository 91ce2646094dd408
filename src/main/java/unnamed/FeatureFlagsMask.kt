/*
 * A rights modifier over client feature flags whose toMask folds a list of flags into one Long
 * bitmask.
 */
package unnamed

import com.yandex.messaging.base.rights.ClientSupportedFeatureFlag

class FeatureFlagsMask private constructor(initialMask: Int) :
    RightsModifier(initialMask) {

    /**
     * New instances built from a mask by the base class stay FeatureFlagsMask.
     */
    override fun createWithMask(mask: Int): RightsModifier = FeatureFlagsMask(mask)

    companion object {
        fun toMask(enabledFeatures: List<ClientSupportedFeatureFlag>): Long =
            FlagMask.combine(enabledFeatures.toTypedArray<RightsFlag<*>>()).toLong()
    }
}
