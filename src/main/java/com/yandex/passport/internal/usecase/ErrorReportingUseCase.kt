/*
 * Base class for coroutine use cases that publish a loading flag and a stream of errors.
 * Subclasses wrap their work in a LoadingScope so that isLoading follows it. They call emitError
 * to map a Throwable to an EventError and push it to collectors.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.internal.ui.ErrorCodeMapper
import com.yandex.passport.internal.ui.EventError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.Closeable

abstract class ErrorReportingUseCase<TParams : Any, TResult> constructor(
    dispatcher: CoroutineDispatcher
) : CoroutineUseCase<TParams, TResult>(dispatcher) {
    /**
     * Meant for use {}. Construction sets the loading flag to true and close sets it back to
     * false, so the flag clears even if the block throws.
     */
    protected inner class LoadingScope : Closeable {
        init {
            loadingState.value = true
        }

        override fun close() {
            loadingState.value = false
        }
    }

    /**
     * This flow has no replay and no buffer. Emit suspends until the current collectors take the
     * event, and an event emitted while nobody collects is dropped.
     */
    private val errors = MutableSharedFlow<EventError>()

    protected val loadingState = MutableStateFlow(false)

    protected val errorEvents: MutableSharedFlow<EventError>
        get() = errors

    val isLoading: StateFlow<Boolean>
        get() = loadingState

    protected suspend fun ErrorCodeMapper.emitError(th: Throwable) {
        this.exceptionToErrorCode(th).also { eventError ->
            errors.emit(eventError)
        }
    }
}
