package com.yandex.messaging.markwon

/** What the SDK gives the markdown (Markwon) plugin to build its parts (MarkwonFormattingControllerFactory, MarkwonPluginFactory). */
interface MarkwonDeps {
    interface Builder {
        fun build(): MarkwonDeps
    }
}
