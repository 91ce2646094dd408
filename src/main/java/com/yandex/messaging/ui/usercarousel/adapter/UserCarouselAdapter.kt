/*
 * Adapter for the user carousel. It keeps its business items in a ListDiffer and passes itself to
 * every add, remove and submit call, so positions and the item count always come from the differ's
 * current list. Each new row gets its view holder from a fresh builder, and a row's action reports
 * back here to drop its item.
 */
package com.yandex.messaging.ui.usercarousel.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.entities.BusinessItem
import unnamed.BusinessItemListener
import unnamed.ListDiffer
import unnamed.UserCarouselViewHolderFactoryProvider

class UserCarouselAdapter(
    private val builderProvider: UserCarouselViewHolderFactoryProvider
) : RecyclerView.Adapter<UserCarouselViewHolder>() {

    private val differ = ListDiffer<BusinessItem>(BusinessItemDiffCallback())

    val items: List<BusinessItem>
        get() = differ.currentList()

    fun addItem(itemToAdd: BusinessItem) {
        differ.add(itemToAdd, this)
    }

    override fun onBindViewHolder(holder: UserCarouselViewHolder, position: Int) {
        val item = items[position]
        holder.bind(UserCarouselViewHolder.UserCarouselViewHolderData(item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCarouselViewHolder {
        return builderProvider.provideBuilder()
            .setContainer(parent)
            .setDelegate(object : BusinessItemListener {
                // A holder calls this listener with its item when its action button is clicked,
                // which removes that item from the carousel.
                override fun onBusinessItem(item: BusinessItem) = removeItem(item)
            })
            .build()
            .createViewHolder()
    }

    fun removeItem(itemToRemove: BusinessItem) {
        differ.remove(itemToRemove, this)
    }

    fun addUsers(guids: Array<String>) {
        differ.submit(guids.map(BusinessItem::User), this)
    }

    override fun getItemCount() = items.size
}
