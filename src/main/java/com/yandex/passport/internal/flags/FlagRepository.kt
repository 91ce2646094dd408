/*
 * Looks up flag values in experiment sources and falls back to each flag's defaultValue.
 * collectExperimentFlags copies the merged experiment values into the current session. While that
 * session is active, get reads only from it; otherwise get asks the overrides and then the holder.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.flags.experiments.ExperimentsCurrentSession
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides

class FlagRepository(
    val featureFlagResolver: FeatureFlagResolver,
    private val experimentsHolder: ExperimentsHolder,
    private val experimentsOverrides: ExperimentsOverrides,
    private val experimentsCurrentSession: ExperimentsCurrentSession
) {

    /**
     * Order matters: an override hides the holder's value for the same key.
     */
    private val resolvers = listOf(
        Resolver(experimentsOverrides::get),
        Resolver(experimentsHolder::get)
    )

    fun collectExperimentFlags() {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Start of collecting experiment flags for the current Passport session")
        }

        val allKeys = experimentsHolder.keys + experimentsOverrides.keys
        val idCollection = allKeys
            .mapNotNull { key ->
                val value = experimentsOverrides[key] ?: experimentsHolder[key]
                if (value != null) {
                    key to value
                } else {
                    null
                }
            }
            .toMap()
        experimentsCurrentSession.update(idCollection)
    }

    operator fun <T> get(flag: Flag<T>): T {
        when {
            experimentsCurrentSession.isActive -> {
                val resolver = Resolver(experimentsCurrentSession::get)
                val value = resolver.resolve(flag)
                // A key missing from the active session goes straight to defaultValue; overrides
                // and holder are not asked.
                if (value != null) {
                    return value
                }
            }

            else -> {
                resolvers.forEach { resolver ->
                    val value = resolver.resolve(flag)
                    // Text that a shown parse rejects still yields defaultValue, not null, so the
                    // search stops: an override of "yes" for a BooleanFlag hides the holder's
                    // value.
                    if (value != null) {
                        return value
                    }
                }
            }
        }

        return flag.defaultValue
    }

    private class Resolver(
        private val resolver: (key: String) -> String?
    ) {

        fun <T> resolve(flag: Flag<T>): T? {
            val value = resolver(flag.key)
            if (value != null) {
                return flag.parse(value)
            }
            return null
        }
    }

}
