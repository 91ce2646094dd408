/*
 * Exposes data as a Flow and transforms it through a function that takes a continuation.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

interface TransformableDataSource<T> {
    val data: Flow<T>

    suspend fun transformData(transform: BinaryFunction<in T, in Continuation<T>, out Any?>): T
}
