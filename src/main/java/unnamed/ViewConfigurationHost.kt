package unnamed

import kotlin.coroutines.Continuation

/**
 * Density-aware host that exposes a [viewConfiguration] and runs blocks inside a
 * [ViewConfigurationScope].
 */
interface ViewConfigurationHost : DensityConverter {
    /**
     * Runs [block] with a [ViewConfigurationScope] receiver and returns its result.
     */
    suspend fun <R> runInScope(block: BinaryFunction<ViewConfigurationScope, Continuation<R>, Any?>): R

    /**
     * Exposed alongside the density conversions inherited from DensityConverter.
     */
    val viewConfiguration: ViewConfiguration
}
