package com.yandex.passport.internal.sloth.performers.webcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Carries the web card's events to its screen; with no collector an event is dropped. */
internal class WebCardEventSender {
    private val flow = MutableSharedFlow<WebCardEvent>()

    val events: Flow<WebCardEvent> get() = flow

    suspend fun send(event: WebCardEvent) = flow.emit(event)
}
