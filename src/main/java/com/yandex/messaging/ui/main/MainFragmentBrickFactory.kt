package com.yandex.messaging.ui.main

import androidx.fragment.app.Fragment
import unnamed.MainFragmentArguments

/** The messenger's main screen graph: MainFragment builds it and keeps its brick to switch tabs. */
interface MainFragmentBrickFactory {
    fun brick(): MainFragmentBrick

    interface Builder {
        fun arguments(arguments: MainFragmentArguments): Builder
        fun fragment(fragment: Fragment): Builder
        fun build(): MainFragmentBrickFactory
    }
}
