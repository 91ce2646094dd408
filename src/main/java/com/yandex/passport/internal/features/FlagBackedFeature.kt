/*
 * Decides whether a feature is on from boolean flags: subclasses supply a flag and say whether it
 * has explicit values, which are read from the repository, otherwise the resolver's default
 * applies. Predicate delegates gate other flags on that result.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.Flag
import com.yandex.passport.internal.flags.FlagRepository
import kotlin.properties.ReadOnlyProperty

abstract class FlagBackedFeature(
    private val flagRepository: FlagRepository
) {
    abstract val hasFlagValues: Boolean
    abstract val flagValues: BooleanFlag

    /**
     * Predicate delegates call this on every read, so an override also gates them.
     */
    open fun isEnabled(): Boolean {
        return if (hasFlagValues) flagRepository[flagValues] else isDefaultEnabled()
    }

    /**
     * A null resolution counts as disabled, because only an explicit true passes the comparison.
     */
    private fun isDefaultEnabled() = flagRepository.featureFlagResolver.resolve(flagValues) == true

    // Delegate that reports the given flag only while this feature itself is enabled
    protected fun createPredicate(flag: Flag<Boolean>): ReadOnlyProperty<Any, Boolean> =
        ReadOnlyProperty { _, _ -> isEnabled() && flagRepository[flag] }
}
