package com.yandex.passport.sloth

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Carries what the page's commands produce to the screen that hosts the page: events, the
 * session's result, account choices and requests for native work. Each send waits until the
 * current collectors have taken it; with no collector it is dropped.
 */
class EventSender {
    private val eventFlow = MutableSharedFlow<SlothEvent>()
    private val resultFlow = MutableSharedFlow<SlothResult>()
    private val accountEventFlow = MutableSharedFlow<SlothAccountEvent>()
    private val requestFlow = MutableSharedFlow<SlothRequest>()

    val events: SharedFlow<SlothEvent> get() = eventFlow
    val results: SharedFlow<SlothResult> get() = resultFlow
    val accountEvents: SharedFlow<SlothAccountEvent> get() = accountEventFlow
    val requests: SharedFlow<SlothRequest> get() = requestFlow

    suspend fun sendEvent(event: SlothEvent) = eventFlow.emit(event)

    suspend fun sendResult(result: SlothResult) = resultFlow.emit(result)

    suspend fun sendBackToNative(result: BackToNative) = resultFlow.emit(result)

    suspend fun sendAccountEvent(event: SlothAccountEvent) = accountEventFlow.emit(event)

    suspend fun send(request: SlothRequest) = requestFlow.emit(request)

    /** The page's host errors end the session: they go out as its result. */
    suspend fun send(result: SlothHostException) = resultFlow.emit(result)
}
