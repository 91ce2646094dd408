package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.ui.threadlist.ChatBrickCache

/**
 * The thread list's rows (ThreadListBrick): one row per row of the threads' cursor, showing that
 * thread's chat brick, which [chatBricks] keeps per chat id until the list's brick detaches.
 */
class ThreadListAdapter(
    private val chatBricks: ChatBrickCache
) : RecyclerView.Adapter<ThreadListAdapter.ThreadViewHolder>() {

    private var cursor: ChatCursor? = null

    /** Shows [cursor] in place of the previous one (which is closed), then runs [onApplied]. */
    fun submitCursor(cursor: ChatCursor, onApplied: () -> Unit) {
        val previous = this.cursor
        this.cursor = cursor
        notifyDataSetChanged()
        if (previous !== cursor) previous?.close()
        onApplied()
    }

    override fun getItemCount(): Int = cursor?.count ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder {
        val slot = BrickSlotView(parent.context)
        slot.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ThreadViewHolder(slot)
    }

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        val cursor = checkNotNull(cursor)
        cursor.moveToPosition(position)
        holder.slot.insert(chatBricks.getChatBrick(cursor.chatId))
    }

    class ThreadViewHolder(val slot: BrickSlotView) : RecyclerView.ViewHolder(slot)
}
