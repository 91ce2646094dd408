/*
 * A load's states: idle, loading, succeeded, or failed with the throwable it carries.
 */
package unnamed

sealed interface AuthLoadState {

    object Idle : AuthLoadState

    object Loading : AuthLoadState

    data class FailedWithException(val throwable: Throwable) : AuthLoadState

    object Success : AuthLoadState

}
