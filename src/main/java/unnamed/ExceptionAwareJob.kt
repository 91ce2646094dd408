package unnamed

import kotlinx.coroutines.Job

/**
 * A job that can be handed an exception.
 */
interface ExceptionAwareJob : Job {
  /**
   * Returns true when this job takes the given exception.
   */
  fun handles(exception: Throwable): Boolean
  fun isDisposed(): Boolean
}
