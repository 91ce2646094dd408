package com.yandex.messaging.ui.polloptioninfo

/** A screen's graph, built per profile. */
interface PollOptionInfoComponent {
    interface Builder {
        fun build(): PollOptionInfoComponent
    }
}
