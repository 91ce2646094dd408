/*
 * Lists status durations in a RecyclerView, and tapping a row asks the StatusChangeDelegate to
 * apply the currently chosen status for that duration. Each row shows the duration text and, when
 * DeadlineUseCase returns one, a deadline subtitle. chosenStatus must be assigned before any row
 * is tapped, because each click reads it. If the delegate reports failure, a short toast is shown.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import unnamed.ChatCreateLayout
import unnamed.CustomStatus
import unnamed.DeadlineUseCase
import unnamed.DurationViewData
import unnamed.MakeAvailableArguments
import unnamed.MessagingStrings
import unnamed.MessengerViewIds
import unnamed.StatusChangeDelegate

class StatusDurationAdapter(
    private val activity: Activity,
    private val delegate: StatusChangeDelegate,
    private val deadlineUseCase: DeadlineUseCase
) : RecyclerView.Adapter<StatusDurationAdapter.StatusDurationViewHolder>() {
    /**
     * Reading this in a click listener before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chosenStatus: UserStatusViewData

    var items: List<DurationViewData> = listOf()
    set(value) {
        // Assigning an equal list skips rebinding; any other list rebinds every row through
        // notifyDataSetChanged, with no per-item diffing.
        if (field == value) return
        field = value
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StatusDurationViewHolder, position: Int) {
        // The lambda becomes the delegate's failure callback, so a failed change shows the toast.
        holder.bind(items[position]) { showUnavailableToast() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusDurationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ChatCreateLayout.status_duration_item, parent, false)
        return StatusDurationViewHolder(view, deadlineUseCase)
    }

    override fun getItemCount(): Int = items.size

    private fun showUnavailableToast() {
        Toast.makeText(activity, MessagingStrings.status_change_failed, Toast.LENGTH_SHORT).show()
    }

    inner class StatusDurationViewHolder(
        itemView: View,
        private val deadlineUseCase: DeadlineUseCase
    ) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById<TextView>(MessengerViewIds.duration_title)!!
        private val subtitleView: TextView = itemView.findViewById<TextView>(MessengerViewIds.duration_deadline)!!

        fun bind(durationViewData: DurationViewData, onFail: () -> Unit) {
            val text = durationViewData.getText(itemView.resources)
            val subtitle = deadlineUseCase.getDeadlineString(
                DeadlineUseCase.Args(durationViewData.duration)
            )
            // A null deadline hides the subtitle; orEmpty also clears text left over from a
            // recycled row.
            subtitleView.isVisible = subtitle != null
            subtitleView.text = subtitle.orEmpty()

            titleView.text = text

            itemView.setOnClickListener {
                // Read at click time rather than bind time, so a later change to chosenStatus also
                // applies to rows that are already bound.
                val availability = chosenStatus.availability
                val duration = durationViewData.duration
                // Only custom statuses carry emoji and text; other statuses send a null custom
                // status. An explicit cast is needed because a mutable property cannot be
                // smart-cast.
                val customStatus = if (chosenStatus is UserStatusViewData.CustomStatusViewData) {
                    val status = (chosenStatus as UserStatusViewData.CustomStatusViewData)
                    CustomStatus(status.emoji, status.text)
                } else null
                val args = MakeAvailableArguments(availability, duration, customStatus, null)
                delegate.makeAvailable(args, onFail)
            }
        }
    }
}
