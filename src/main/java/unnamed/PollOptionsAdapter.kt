/*
 * RecyclerView adapter for poll options that binds each PollOptionItem together with four shared
 * values: single choice, closed, answered and total votes. Each setter for those values rebinds
 * every row. Taps from the holders go through handleVote, which does nothing once the poll is
 * closed or answered. In single-choice mode the option is selected and onVoteCallback fires at
 * once; otherwise the item's flag follows the checkbox and onItemsStateChangedCallback lets the
 * owner read getSelectedPositions and submit later.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.view.timeline.poll.options.PollMessageOptionViewHolder

/**
 * Poll option list; selection state is stored on the PollOptionItem items themselves.
 */
class PollOptionsAdapter(
    context: Context,
    private val onVoteCallback: (position: Int) -> Unit,
    private val onItemsStateChangedCallback: () -> Unit
) : RecyclerView.Adapter<PollMessageOptionViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var singleChoice = false
    private var closed = false
    private var answered = false
    private var totalVotes = 0
    val items = mutableListOf<PollOptionItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollMessageOptionViewHolder =
        PollMessageOptionViewHolder(inflater.inflate(R.layout.msg_b_poll_message_option, parent, false)) { position, isChecked ->
            handleVote(position, isChecked)
        }

    override fun onBindViewHolder(holder: PollMessageOptionViewHolder, position: Int) =
        holder.bind(items[position], closed, singleChoice, answered, totalVotes)

    override fun getItemCount(): Int = items.size

    private fun handleVote(position: Int, isChecked: Boolean) {
        if (closed || answered) {
            return
        }
        if (singleChoice) {
            items[position].isSelected = true
            onVoteCallback(position)
        } else {
            items[position].isSelected = isChecked
            onItemsStateChangedCallback()
        }
    }

    fun setSingleChoice(value: Boolean) {
        singleChoice = value
        notifyItemRangeChanged(0, items.size)
    }

    fun setAnswered(value: Boolean) {
        answered = value
        notifyItemRangeChanged(0, items.size)
    }

    fun setTotalVotes(value: Int) {
        totalVotes = value
        notifyItemRangeChanged(0, items.size)
    }

    fun setClosed(value: Boolean) {
        closed = value
        notifyItemRangeChanged(0, items.size)
    }

    fun updateOptions(
        newItems: List<PollOptionItem>,
        isSingleChoice: Boolean,
        isAnswered: Boolean,
        totalVoteCount: Int
    ) {
        // The three setters notify over the old list before it is replaced, and
        // notifyDataSetChanged then rebinds everything; closed is left as it was.
        setSingleChoice(isSingleChoice)
        setAnswered(isAnswered)
        setTotalVotes(totalVoteCount)
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Flags [false, true, true] give [1, 2].
     */
    fun getSelectedPositions(): List<Int> = items.withIndex().filter { it.value.isSelected }.map { it.index }

    /**
     * No change notification is sent, so visible rows keep their checked look until they are
     * rebound.
     */
    fun clearSelection() {
        items.forEach {
            it.isSelected = false
        }
    }
}
