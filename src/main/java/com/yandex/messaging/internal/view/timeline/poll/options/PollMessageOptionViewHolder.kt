package com.yandex.messaging.internal.view.timeline.poll.options

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yango.driver.beta.R
import unnamed.PollOptionItem

/**
 * A poll option's row: its check box and text; once the poll is answered or closed the box is off
 * and the option's share of the votes shows. A tap on an open poll's box, or on its row, tells [onCheck] the row's
 * position and the box's new state.
 */
class PollMessageOptionViewHolder(
    view: View,
    private val onCheck: (position: Int, isChecked: Boolean) -> Unit
) : RecyclerView.ViewHolder(view) {
    private val checkBox: CheckBox = view.findViewById(R.id.message_poll_option_check)!!
    private val textView: TextView = view.findViewById(R.id.message_poll_option_text)!!
    private val percentView: TextView = view.findViewById(R.id.message_poll_option_percent)!!

    init {
        view.setOnClickListener { if (checkBox.isClickable) checkBox.toggle() }
    }

    fun bind(item: PollOptionItem, closed: Boolean, singleChoice: Boolean, answered: Boolean, totalVotes: Int) {
        val open = !closed && !answered
        textView.text = item.text
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = if (open) item.isSelected else item.isVoted
        checkBox.isEnabled = open
        // A single-choice box cannot be unchecked by a second tap: the tap votes.
        checkBox.isClickable = open && !(singleChoice && item.isSelected)
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) onCheck(position, isChecked)
        }
        if (open) {
            percentView.visibility = View.GONE
        } else {
            percentView.visibility = View.VISIBLE
            percentView.text = "${if (totalVotes > 0) item.votes * 100 / totalVotes else 0}%"
        }
    }
}
