/*
 * Error state of a load, carrying status code, message and headers.
 */
package unnamed

data class MobApiError(
    val code: Int,
    val message: String,
    val headers: KeyValueReader
) : MobLoadState<Nothing>()
