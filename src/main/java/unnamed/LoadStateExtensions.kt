/*
 * Read helpers on MobLoadState: only MobApiResponse yields its dto, headers come from responses
 * and API errors, and loading or failure gives null.
 */
package unnamed

val <T> MobLoadState<T?>.valueOrNull: T?
    get() = when (val loadState = this) {
        is MobApiError -> null
        is MobApiResponse<T?> -> loadState.dto
        is LoadStateLoading -> null
        is FailureState -> null
    }

fun <T> MobLoadState<T>.getEntryValue(name: String): String? = when (val loadState = this) {
    is MobApiError -> loadState.headers[name]
    is MobApiResponse<T> -> loadState.headers[name]
    is LoadStateLoading -> null
    is FailureState -> null
}
