/*
 * Poll holder for polls sent by other members: it passes isOwn as false to the base holder and
 * inflates the msg_b_poll layout. After the base bind, it records the cursor's message key.
 */
package com.yandex.messaging.internal.view.timeline.poll

import android.view.View
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import unnamed.MessageKey
import com.yango.driver.beta.R
import unnamed.ChatCursor
import unnamed.TimelineViewTypeIds
import unnamed.ViewInflater

class PollMessageViewHolder(
    dependencies: TimelineDependencies
) : BasePollMessageViewHolder(
    false,
    ViewInflater.inflate(dependencies.container, R.layout.msg_b_poll),
    dependencies
) {
    private val messageContentView: View = itemView.findViewById<View>(R.id.message_content)!!

    override fun headerTopMarginDp(): Int = 0

    /**
     * Margins are applied to the message_content view rather than the whole item.
     */
    override fun getMarginTargetView(): View = messageContentView

    override fun bind(cursor: ChatCursor, state: BaseTimelineViewHolder.BindState) {
        super.bind(cursor, state)
        // The key is set only after the base bind has finished binding the poll.
        setMessageKey(MessageKey.of(cursor))
    }

    companion object {
        /** The timeline's row for another member's poll. */
        const val VIEW_TYPE = TimelineViewTypeIds.OTHER_POLL

        val layoutResId: Int = R.layout.msg_b_poll
    }
}
