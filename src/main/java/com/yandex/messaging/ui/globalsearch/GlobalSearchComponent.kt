/*
 * Builds a global search component from a fragment and search arguments set on its builder, and
 * the component then creates the global search brick.
 */
package com.yandex.messaging.ui.globalsearch

import androidx.fragment.app.Fragment
import unnamed.SearchArguments

interface GlobalSearchComponent {
    interface Builder {
        fun setFragment(fragment: Fragment): Builder
        fun setArguments(arguments: SearchArguments): Builder
        fun build(): GlobalSearchComponent
    }

    fun createBrick(): GlobalSearchBrick
}
