package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.internal.flags.FlagRepository

/**
 * The experiments saved on this device by hand (the debug screen's overrides), as key and value,
 * for the web pages that ask for them.
 */
class SavedExperimentsProvider(
    private val overrides: ExperimentsOverrides,
    private val flagRepository: FlagRepository,
) {
    fun getSavedExperiments(): List<Pair<String, String>> =
        overrides.keys.sorted().mapNotNull { key -> overrides[key]?.let { key to it } }
}
