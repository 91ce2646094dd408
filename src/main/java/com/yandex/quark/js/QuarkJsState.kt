package com.yandex.quark.js

/** Life cycle of the web page's JS side of the SDK. */
enum class QuarkJsState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    DESTROYED;

    /** Whether the script's life cycle may go from this state to [next]; DESTROYED is final. */
    fun canMoveTo(next: QuarkJsState): Boolean = when (this) {
        NOT_CONNECTED -> next == CONNECTING || next == DESTROYED
        CONNECTING -> next != CONNECTING
        CONNECTED -> next == NOT_CONNECTED || next == DESTROYED
        DESTROYED -> false
    }
}
