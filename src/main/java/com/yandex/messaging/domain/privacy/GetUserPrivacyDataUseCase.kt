/*
 * Turns privacy updates from PrivacyObservable into a Flow of results. Each collection subscribes
 * a fresh ChannelPrivacyListener, which wraps every bucket as Success and every failure as
 * Failure(Unit).
 */
package com.yandex.messaging.domain.privacy

import com.yandex.messaging.core.net.entities.PrivacyBucket
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.FlowLoader
import com.yandex.quark.utils.Result as Result2

class GetUserPrivacyDataUseCase(
    private val privacyObservable: PrivacyObservable
) : FlowLoader<Unit, Result2<PrivacyBucket, Unit>> {

    override fun load(params: Unit): Flow<Result2<PrivacyBucket, Unit>> =
        callbackFlow {
            val subscription = privacyObservable.subscribe(ChannelPrivacyListener(this))
            // Keeps the producer open until the collector cancels, then closes the subscription so
            // no further callbacks reach a closed channel.
            awaitClose {
                subscription?.close()
            }
        }

    // Forwards privacy updates and failures into the flow's channel.
    class ChannelPrivacyListener(
        private val channel: ProducerScope<Result2<PrivacyBucket, Unit>>
    ) : PrivacyObservable.PrivacyListener {

        override fun onBucket(bucket: PrivacyBucket) {
            // trySend does not suspend the callback thread, and a value is dropped if the channel
            // cannot accept it.
            channel.trySend(Result2.Success(bucket))
        }

        override fun onFailed() {
            channel.trySend(Result2.Failure(Unit))
        }
    }
}
