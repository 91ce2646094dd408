/*
 * Creates carousel view holders. The adapter sets the row's parent container and the removal
 * listener on a Builder before calling build.
 */
package com.yandex.messaging.ui.usercarousel.adapter

import android.view.ViewGroup
import unnamed.BusinessItemListener

interface UserCarouselViewHolderFactory {

    fun createViewHolder(): UserCarouselViewHolder

    interface Builder {
        fun setContainer(container: ViewGroup): Builder
        fun setDelegate(userCarouselViewHolderDelegate: BusinessItemListener): Builder
        fun build(): UserCarouselViewHolderFactory
    }
}
