/*
 * Exposes account state as a Flow for collectors to observe.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface StatusFlowProvider {
    fun statusFlow() : Flow<AccountsState>
}
