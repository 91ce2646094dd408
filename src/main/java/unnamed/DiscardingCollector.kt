/*
 * Flow collector that silently drops every value emitted to it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

public object DiscardingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
