/*
 * DiffUtil callback for business items: two items are the same row when their ids match, and
 * unchanged only when the items are equal.
 */
package com.yandex.messaging.ui.usercarousel.adapter

import androidx.recyclerview.widget.DiffUtil
import com.yandex.messaging.internal.entities.BusinessItem

class BusinessItemDiffCallback : DiffUtil.ItemCallback<BusinessItem>() {

    override fun areContentsTheSame(oldItem: BusinessItem, newItem: BusinessItem) = oldItem == newItem

    override fun areItemsTheSame(oldItem: BusinessItem, newItem: BusinessItem) = oldItem.id == newItem.id
}
