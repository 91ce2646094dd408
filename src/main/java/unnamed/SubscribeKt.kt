/*
 * Wraps the two callbacks in a subscriber, registers it with subscribeObserver, and returns that
 * same subscriber as the Disposable handle. onError defaults to a stub.
 */
package unnamed

import org.reactivestreams.Subscriber

import ru.rustore.sdk.reactive.core.ErrorStubKt

/**
 * Creates a [Subscriber] and subscribes to given [Subscribable].
 */
public fun <T> Subscribable<T>.subscribe(
    onError: (Throwable) -> Unit = ErrorStubKt.a(),
    onSuccess: (T) -> Unit,
): Disposable {
    val subscriber = Subscriber(onError = onError, onSuccess = onSuccess)
    subscribeObserver(subscriber)
    return subscriber
}
