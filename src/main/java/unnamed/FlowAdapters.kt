/*
 * Exposes a ValueHolder as a SharedValue by wrapping it in DelegatingStateSubject.
 */
package unnamed


internal fun <T> ValueHolder<T>.asFlow(): SharedValue<T> = DelegatingStateSubject(this)
