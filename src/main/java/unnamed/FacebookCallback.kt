/*
 * Receives the outcome of an operation: a RESULT, a cancellation, or a FacebookException.
 */
package unnamed

import com.facebook.FacebookException

public interface FacebookCallback<RESULT> {
  public fun onSuccess(result: RESULT)
  public fun onCancel()
  public fun onError(error: FacebookException)
}
