package com.yandex.messaging.ui.timeline

/** Where in a chat to land when it opens, as a link's `target` parameter names it. */
data class ChatOpenTarget(val value: String) {
    companion object {
        /** No parameter, or an empty one, names no target. */
        @JvmStatic
        fun parse(value: String?): ChatOpenTarget? = value?.takeIf { it.isNotEmpty() }?.let(::ChatOpenTarget)
    }
}
