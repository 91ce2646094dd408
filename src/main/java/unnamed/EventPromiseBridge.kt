/*
 * Contract that ties a Promise to an event name and returns a Promise.
 */
package unnamed

interface EventPromiseBridge {
    fun <T> attachEventPromise(eventName: String, promise: Promise<T>): Promise<T>
}
