/*
 * Exposes SatelliteSource state both as a current snapshot and as a Flow.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Source of [SatelliteSource] state.
 */
public interface ValueSource {
    public fun getState(): SatelliteSource

    public val stateFlow: Flow<SatelliteSource>
}
