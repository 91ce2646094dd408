package unnamed

import kotlinx.coroutines.q

/**
 * A job that can be handed an exception.
 */
interface ExceptionAwareJob : q {
  /**
   * Returns true when this job takes the given exception.
   */
  fun handles(exception: Throwable): Boolean
  fun isDisposed(): Boolean
}
