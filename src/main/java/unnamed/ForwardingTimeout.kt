package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Timeout

/** A [Timeout] that forwards all calls to another timeout. May be overridden to react to timeout method invocations.  */
open class ForwardingTimeout(
  delegate: Timeout
) : Timeout() {
  /**
   * Only replaceDelegate can change the delegate.
   */
  var delegate: Timeout = delegate
    private set

  /**
   * These methods return the delegate's result, not this wrapper. Chained calls therefore keep
   * working on the delegate.
   */
  override fun timeout(timeout: Long, unit: TimeUnit): Timeout {
    return delegate.timeout(timeout, unit)
  }

  override fun timeoutNanos(): Long {
    return delegate.timeoutNanos()
  }

  override fun hasDeadline(): Boolean {
    return delegate.hasDeadline()
  }

  override fun deadlineNanoTime(): Long {
    return delegate.deadlineNanoTime()
  }

  override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout {
    return delegate.deadlineNanoTime(deadlineNanoTime)
  }

  override fun clearTimeout(): Timeout {
    return delegate.clearTimeout()
  }

  override fun clearDeadline(): Timeout {
    return delegate.clearDeadline()
  }

  @Throws(IOException::class)
  override fun throwIfReached() {
    delegate.throwIfReached()
  }

  /**
   * Sets the delegate to [delegate] and returns this timeout.
   */
  fun replaceDelegate(delegate: Timeout): ForwardingTimeout {
    this.delegate = delegate
    return this
  }
}
