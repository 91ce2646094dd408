package com.yandex.messaging.ui.settings.privacy

/** A screen's graph, built per profile. */
interface PrivacyComponent {
    interface Builder {
        fun build(): PrivacyComponent
    }
}
