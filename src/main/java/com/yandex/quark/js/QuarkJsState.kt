package com.yandex.quark.js

/** Life cycle of the web page's JS side of the SDK. */
enum class QuarkJsState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    DESTROYED,
}
