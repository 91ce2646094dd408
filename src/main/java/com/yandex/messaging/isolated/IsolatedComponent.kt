package com.yandex.messaging.isolated

/** A screen's graph, built per profile. */
interface IsolatedComponent {
    interface Builder {
        fun build(): IsolatedComponent
    }
}
