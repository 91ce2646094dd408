/*
 * A flow source and collector with non-suspending emit, reset and an observable count.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface CountingSink<T> : FlowSource<T>, FlowCollector<T> {
    fun reset()
    fun tryEmit(value: T): Boolean
    override suspend fun emit(value: T)
    fun getCountFlow(): ObservableValue<Int>
}
