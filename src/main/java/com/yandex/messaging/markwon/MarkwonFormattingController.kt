package com.yandex.messaging.markwon

import unnamed.SpanCreatorFactory

/** The markdown formatting's parts: here the texts' renderer (the one member its callers use). */
interface MarkwonFormattingController {
    fun createRenderer(): SpanCreatorFactory
}
