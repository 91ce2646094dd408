/*
 * Callback with a single method that receives one value of type T.
 */
package unnamed

interface ValueCallback<T> {
    fun accept(value: T)
}
