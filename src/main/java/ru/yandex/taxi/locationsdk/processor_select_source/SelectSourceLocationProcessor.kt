package ru.yandex.taxi.locationsdk.processor_select_source

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import ru.yandex.taxi.locationsdk.core.utils.toPriorityFlow
import unnamed.DiagnosticsSource
import unnamed.LocationFix
import unnamed.LocationSelector
import unnamed.isSpoofed
import unnamed.toLocationDiagnostic

/**
 * [DiagnosticsSource] realization that uses raw sources and applies some filters to exclude spoofed
 * points.
 */
internal class SelectSourceLocationProcessor(
    private val provider: LocationSelector,
    private val config: Config
) : DiagnosticsSource {

    /**
     * Sources appear in the set's iteration order, e.g. two sources give "SSP_ktx{A,B}".
     */
    override val id: String
        get() = config.sources.joinToString(separator = ",", prefix = "SSP_ktx{", postfix = "}")

    override val priorities: Flow<Map<LocationFix.Source, InputSourcePriority.Active>>
        get() = config.sources.toPriorityFlow()

    /**
     * Fixes from sources outside config.sources are dropped here, even if the provider emits them.
     */
    override val diagnostics: Flow<DiagnosticsSource.Diagnostic>
        get() = sourceFlow().filter { it.meta.source in config.sources && !it.isSpoofed }
            .map { it.toLocationDiagnostic() }

    /**
     * Because of the short-circuit &&, isSpoofed() is only called when checkSpoofing is true.
     */
    private val LocationFix.isSpoofed: Boolean get() = config.checkSpoofing && this.isSpoofed()

    private fun sourceFlow(): Flow<LocationFix> {
        // Both branches get the same priorities flow. Only the first also passes config.sources,
        // for the last known fixes.
        return if (config.startWithLastKnown) provider.selectLocations(priorities, config.sources) else provider.getLocations(priorities)
    }

    /**
     * Config for building [SelectSourceLocationProcessor]
     * @property sources - set of target sources that will be emitted
     * @property checkSpoofing - if true then points that have isSpoofed flag will be excluded.
     * @property startWithLastKnown - if true then last known locations of all
     * sources will be emitted with all other locations.
     * Default: false
     */
    internal data class Config(
        val sources: Set<LocationFix.Source>,
        val checkSpoofing: Boolean,
        val startWithLastKnown: Boolean = false
    )
}
