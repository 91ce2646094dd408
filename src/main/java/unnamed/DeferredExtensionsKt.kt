/*
 * Returns getCompleted() only for a component that is completed, inactive and not cancelled;
 * otherwise returns null.
 */
package unnamed

internal fun <T> AsyncComponent<out T>.getCompletedOrNull(): T? {
  if (!isActive && !isCancelled && isCompleted) return this.getCompleted()
  return null
}
