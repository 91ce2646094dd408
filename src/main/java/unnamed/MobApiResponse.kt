/*
 * Load state that carries the decoded dto together with the response headers.
 */
package unnamed

data class MobApiResponse<T>(
    val dto: T,
    val headers: KeyValueReader,
) : MobLoadState<T>()
