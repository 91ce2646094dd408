package com.yandex.messaging.ui.settings.privacy

import androidx.lifecycle.ViewModelProvider

/** A screen's graph, built per profile. */
interface PrivacyComponent {
    /** The privacy screens' view models (the blocked users list's). */
    fun getViewModelFactory(): ViewModelProvider.Factory

    interface Builder {
        fun build(): PrivacyComponent
    }
}
