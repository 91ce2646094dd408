package com.yandex.quark.analytics

/** An analytics event: its name and an optional body (JSON text). */
interface Event {
    val name: String
    val body: String?
}
