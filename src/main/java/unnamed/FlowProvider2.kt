/*
 * Exposes a Flow of FlowState values for collectors to observe.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

internal interface StateFlowProvider {
    fun getStateFlow(): Flow<FlowState>
}
