package com.yandex.xplat.xflags

import unnamed.FlagsEnvironmentReporter
import unnamed.FlagsSnapshot
import unnamed.FlowProvider

/**
 * Makes each snapshot of the store the current flags (FlagRegistry; a later configuration's value
 * wins) and tells the environment reporter their keys and values.
 */
class DefaultFlagsProvider(private val environmentReporter: FlagsEnvironmentReporter) {
    fun observe(store: FlowProvider) {
        store.getFlow().observe { apply(it) }
    }

    private fun apply(snapshot: FlagsSnapshot) {
        val values = LinkedHashMap<String, String>()
        snapshot.configurations.forEach { values.putAll(it.values) }
        FlagRegistry.shared.update(values)
        environmentReporter.report(values)
    }
}
