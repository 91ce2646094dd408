package com.yandex.messaging.ui.pollinfo

/** A screen's graph, built per profile. */
interface PollInfoComponent {
    interface Builder {
        fun build(): PollInfoComponent
    }
}
