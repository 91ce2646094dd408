/*
 * Redeclares collect as abstract, so each implementer supplies emission.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface FlowSource<out T> : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>)
}
