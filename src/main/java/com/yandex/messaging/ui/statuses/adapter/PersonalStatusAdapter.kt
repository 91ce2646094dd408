/*
 * Shows a list of user statuses in a RecyclerView, with an optional add button as the final row,
 * and tracks one selected status. Callers push state through setStatuses, setHasAddButton and
 * setSelectedStatus. The first two redraw the whole list when the value really changes, while a
 * selection change rebinds only the previously and newly selected rows. getItemViewType maps each
 * position to an ItemType ordinal, onCreateViewHolder builds the matching holder from a freshly
 * built component, and onBindViewHolder binds the data and tags the row that ends the predefined
 * group.
 */
package com.yandex.messaging.ui.statuses.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ui.statuses.UserStatusViewData
import unnamed.BindableStatusHolder
import unnamed.ViewIds

@SuppressLint("NotifyDataSetChanged")
class PersonalStatusAdapter(
    private val activity: Activity,
    private val viewHolderFactory: StatusViewHolderComponent.StatusViewHolderComponentBuilder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals serve as RecyclerView view type ints, and getItemViewType and
     * onCreateViewHolder both read them from here.
     */
    private enum class ItemType {
        PredefinedStatus,
        CustomStatus,
        AddButton,
    }

    private var statuses: List<UserStatusViewData> = emptyList()
    private var selectedStatus: UserStatusViewData? = null
    private var hasAddButton: Boolean = false

    /**
     * A predefined row closes its group when it is the final row or the next row has another type.
     * For example, with [Titled, Titled, Custom] plus the add button, position 1 returns true
     * because position 2 is Custom.
     */
    private fun isLastPredefinedItem(position: Int): Boolean {
        return if (position == itemCount - 1) {
            getItemViewType(position) == ItemType.PredefinedStatus.ordinal
        } else {
            getItemViewType(position) == ItemType.PredefinedStatus.ordinal
                    && getItemViewType(position + 1) != ItemType.PredefinedStatus.ordinal
        }
    }

    /**
     * indexOf matches by equals. A status that is not in the current list triggers no
     * notification.
     */
    private fun notifyStatusChanged(status: UserStatusViewData) {
        val index = statuses.indexOf(status)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindableStatusHolder) {
            holder.bind(statuses[position], selectedStatus)
        }

        // Marks the item that closes the group of predefined statuses
        if (isLastPredefinedItem(position)) {
            // The tag is set or cleared on every bind because views are recycled, and a reused
            // view would otherwise keep a stale marker.
            holder.itemView.setTag(ViewIds.lastPredefinedStatusTag, true)
        } else {
            holder.itemView.setTag(ViewIds.lastPredefinedStatusTag, null)
        }
    }

    /**
     * Each new holder comes from a component built with parent as its container. An unknown view
     * type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.PredefinedStatus.ordinal -> {
                viewHolderFactory.setContainer(parent).build().getPredefinedStatusHolder()
            }
            ItemType.CustomStatus.ordinal -> {
                viewHolderFactory.setContainer(parent).build().getCustomStatusHolder()
            }
            ItemType.AddButton.ordinal -> {
                viewHolderFactory.setContainer(parent).build().getAddButtonHolder()
            }
            else -> throw IllegalArgumentException("Incorrect type")
        }
    }

    /**
     * The old row is rebound first, then the new one, so the highlight moves. Setting the same
     * value, including null to null, does nothing.
     */
    fun setSelectedStatus(value: UserStatusViewData?) {
        if (selectedStatus != value) {
            val oldSelectedStatus = selectedStatus
            selectedStatus = value
            oldSelectedStatus?.let { notifyStatusChanged(it) }
            value?.let { notifyStatusChanged(it) }
        }
    }

    fun setHasAddButton(value: Boolean) {
        if (hasAddButton != value) {
            hasAddButton = value
            notifyDataSetChanged()
        }
    }

    /**
     * List equality compares the lists element by element, so passing an equal list skips the full
     * redraw.
     */
    fun setStatuses(value: List<UserStatusViewData>) {
        if (statuses != value) {
            statuses = value
            notifyDataSetChanged()
        }
    }

    /**
     * The add button takes one extra slot. For example, 3 statuses with the button give a count of
     * 4.
     */
    override fun getItemCount(): Int = statuses.size + if (hasAddButton) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // The add button is always the last position. Every other position indexes statuses
        // directly, so with 3 statuses plus the button, position 3 is AddButton and positions 0 to
        // 2 come from the list.
        return if (hasAddButton && position == itemCount - 1) {
            ItemType.AddButton.ordinal
        } else {
            when (statuses[position]) {
                is UserStatusViewData.TitledStatusViewData -> ItemType.PredefinedStatus.ordinal
                is UserStatusViewData.CustomStatusViewData -> ItemType.CustomStatus.ordinal
                else -> throw IllegalArgumentException("Incorrect type")
            }
        }
    }
}
