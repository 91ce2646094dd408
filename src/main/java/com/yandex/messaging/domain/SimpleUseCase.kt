/*
 * Wraps a subclass's suspending run step so that it executes on the dispatcher given to the
 * constructor. The step is exposed three ways: as a suspend call, as a fire-and-forget launch, and
 * as a listener callback that returns a closable handle. Every path goes through execute, so the
 * dispatcher switch always applies.
 */
package com.yandex.messaging.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChatRequestConsumer
import androidx.annotation.Keep
import unnamed.ResultListener
import unnamed.Subscription

abstract class SimpleUseCase<TParams, TResult>(
    private val dispatcher: CoroutineDispatcher
) : ChatRequestConsumer<TParams, TResult> {

    override suspend fun execute(params: TParams): TResult {
        // withContext runs run on the constructor's dispatcher whatever context the caller is in,
        // then resumes the caller with the result.
        return withContext(dispatcher) {
            run(params)
        }
    }

    fun launch(params: TParams) {
        // A new scope is created for each call and no handle to it is kept, so the job cannot be
        // cancelled; the default onResult drops the result.
        launchInWithParams(
            scope = CoroutineScope(dispatcher),
            params = params
        )
    }

    @Keep
    fun perform(params: TParams, listener: ResultListener<TResult>): Subscription {
        // defaultScope gives each call its own scope on the main dispatcher, so the listener is
        // called on the main thread.
        return performIn(
            params = params,
            scope = defaultScope(),
            listener = listener
        )
    }

    @Keep
    fun performIn(
        params: TParams,
        scope: CoroutineScope,
        listener: ResultListener<TResult>
    ): Subscription {
        // The result is delivered to the listener unless the subscription is closed first
        val job = scope.launch {
            listener.accept(execute(params))
        }
        return object : Subscription {
            override fun close() {
                // Closing before execute returns prevents delivery; closing after delivery has no
                // effect.
                job.cancel()
            }
        }
    }

    protected abstract suspend fun run(params: TParams): TResult
}
