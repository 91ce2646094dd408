/*
 * Declares the component that creates the three status view holder kinds. Its builder takes the
 * parent ViewGroup as the container before build() returns a component.
 */
package com.yandex.messaging.ui.statuses.adapter

import android.view.ViewGroup
import unnamed.AddButtonViewHolder
import unnamed.CustomStatusViewHolder
import unnamed.PredefinedStatusViewHolder

interface StatusViewHolderComponent {
    fun getCustomStatusHolder(): CustomStatusViewHolder
    fun getAddButtonHolder(): AddButtonViewHolder
    fun getPredefinedStatusHolder(): PredefinedStatusViewHolder

    interface StatusViewHolderComponentBuilder {
        fun setContainer(container: ViewGroup): StatusViewHolderComponentBuilder
        fun build(): StatusViewHolderComponent
    }
}
