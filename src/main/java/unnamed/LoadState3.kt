package unnamed

/**
 * Only the failure state carries data: the throwable that caused it.
 */
sealed interface LoadState3 {

    object Idle : LoadState3

    object Loading : LoadState3

    data class FailedWithException(val throwable: Throwable) : LoadState3

    object Success : LoadState3

}
