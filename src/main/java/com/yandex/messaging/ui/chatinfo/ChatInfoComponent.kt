package com.yandex.messaging.ui.chatinfo

import androidx.fragment.app.Fragment
import unnamed.ChatInfoPresenter

/** The chat info screen's graph: ChatInfoFragment builds it and shows its brick. */
interface ChatInfoComponent {
    fun brick(): ChatInfoFragmentBrick

    interface Builder {
        fun withFragment(fragment: Fragment): Builder
        fun withArguments(arguments: ChatInfoPresenter): Builder
        fun build(): ChatInfoComponent
    }
}
