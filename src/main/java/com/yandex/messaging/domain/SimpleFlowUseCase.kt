/*
 * Base class for use cases built from a flow that subclasses supply through createFlow. execute
 * moves that flow's upstream work onto the constructor's dispatcher. subscribe and
 * subscribeWithScope pass the flow to a callback listener. Each subscription launches one
 * coroutine that collects the flow and hands every value to the listener; closing the subscription
 * cancels that coroutine.
 */
package com.yandex.messaging.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import androidx.annotation.Keep
import unnamed.FlowUseCase
import unnamed.ResultListener
import unnamed.Subscription

abstract class SimpleFlowUseCase<TParams, TResult>(
    private val dispatcher: CoroutineDispatcher
) : FlowUseCase<TParams, TResult> {

    override fun execute(params: TParams): Flow<TResult> {
        // flowOn moves only createFlow's work; collection and listener calls stay in the
        // collector's context.
        return createFlow(params).flowOn(dispatcher)
    }

    /**
     * Запускаем жизнь потока.
     */
    @Keep
    fun subscribe(params: TParams, listener: ResultListener<TResult>): Subscription =
        subscribeWithScope(
            params = params,
            scope = defaultScope(),
            listener = listener,
        )

    /**
     * Дополнительный метод для подписки, когда нужно использовать особый dispatchers/scope
     */
    @Keep
    fun subscribeWithScope(
        params: TParams,
        scope: CoroutineScope,
        listener: ResultListener<TResult>
    ): Subscription {
        return object : Subscription {

            /**
             * The job starts when the object is built, so collection is already under way when the
             * Subscription is returned.
             */
            private val job = scope.launch {
                execute(params).collect(ListenerCollector(listener))
            }

            override fun close() {
                // Cancelling stops further values; the listener is not told that the flow ended.
                job.cancel()
            }
        }
    }

    /**
     * Должен быть в классе наследнике
     */
    protected abstract fun createFlow(params: TParams): Flow<TResult>

    private class ListenerCollector<T>(
        private val listener: ResultListener<T>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Runs in the collecting coroutine, on the subscription scope's dispatcher rather than
            // the flowOn dispatcher.
            listener.accept(value)
        }
    }
}
