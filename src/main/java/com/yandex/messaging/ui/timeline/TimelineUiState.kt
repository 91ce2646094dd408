package com.yandex.messaging.ui.timeline


/** What the chat screen shows: the timeline, or an error in its place (why the chat can't open). */
sealed class TimelineUiState {
    object Normal : TimelineUiState()

    data class Error(val errorCode: com.yandex.messaging.internal.net.Error) : TimelineUiState()
}
