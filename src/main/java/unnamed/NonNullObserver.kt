/*
 * Passes each accepted value to the callback and drops null values.
 */
package unnamed

class NonNullObserver<T>(private val callback: Function1<T, Unit>):ValueCallback<T> {
    override fun accept(value: T) {
        if (value != null) {
            callback.invoke(value)
        }
    }
}
