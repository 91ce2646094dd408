package unnamed

import io.reactivex.Flowable
import io.reactivex.Single
import org.reactivestreams.Publisher

/**
 * Subscribes to this [Single] again each time the [handler]'s publisher, given the result just
 * received, emits; when it ends without emitting, that result is the one given.
 */
fun <T> Single<T>.repeatWhenResult(handler: (Flowable<T>) -> Publisher<*>): Single<T> =
    flatMap { result ->
        Flowable.fromPublisher(handler(Flowable.just(result)))
            .firstElement()
            .flatMap { repeatWhenResult(handler).toMaybe() }
            .switchIfEmpty(Single.just(result))
    }
