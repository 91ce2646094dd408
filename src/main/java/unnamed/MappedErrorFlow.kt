package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Passes the upstream's values on; an error of the upstream ends it with the value [mapper] gives
 * for that error (errors thrown downstream are not caught).
 */
class MappedErrorFlow<T>(
    private val upstream: Flow<T>,
    private val mapper: (error: Throwable) -> T,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.catch { emit(mapper(it)) }.collect(collector)
    }
}
