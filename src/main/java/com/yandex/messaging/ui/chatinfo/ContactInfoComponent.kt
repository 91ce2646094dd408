package com.yandex.messaging.ui.chatinfo

import androidx.fragment.app.Fragment
import unnamed.ContactInfoArguments

/** The contact info screen's graph: ContactInfoFragment builds it and shows its brick. */
interface ContactInfoComponent {
    fun brick(): ContactInfoFragmentBrick

    interface Builder {
        fun fragment(fragment: Fragment): Builder
        fun arguments(arguments: ContactInfoArguments): Builder
        fun build(): ContactInfoComponent
    }
}
