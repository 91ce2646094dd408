/*
 * A callable that receives a new value, which may be null.
 */
package unnamed

internal interface ValueSetter<T> {
    operator fun invoke(newValue: T?)
}
