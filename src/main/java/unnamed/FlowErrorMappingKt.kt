/*
 * Adds a Flow extension that wraps the flow in MappedErrorFlow together with an error-to-value
 * mapper.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.mapError(mapper: (error: Throwable) -> T): Flow<T> = MappedErrorFlow(this, mapper)
