package com.yandex.messaging.ui.globalsearch

import androidx.fragment.app.Fragment
import unnamed.GlobalSearchArguments

interface GlobalSearchComponent {
    /**
     * Each setter returns the builder, so calls chain before build.
     */
    interface Builder {
        fun setFragment(fragment: Fragment): Builder
        fun setArguments(arguments: GlobalSearchArguments): Builder
        fun build(): GlobalSearchComponent
    }

    fun createBrick(): GlobalSearchBrick
}
