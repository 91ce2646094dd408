/*
 * Builds the timeline row for a poll the current user sent. It inflates the poll layout and passes
 * isOwn = true to the shared poll holder. It uses no header top margin and returns the poll
 * content view as the margin target.
 */
package com.yandex.messaging.internal.view.timeline.poll

import android.view.View
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import unnamed.ChatCreateLayout
import unnamed.ChatCursor
import unnamed.MessageKey
import unnamed.ResourceIds
import unnamed.TimelineViewTypeIds
import unnamed.ViewInflater

class OwnPollMessageViewHolder(dependencies: TimelineDependencies) :
    BasePollMessageViewHolder(
        isOwn = true,
        itemView = ViewInflater.inflate(dependencies.container, ChatCreateLayout.poll_message),
        dependencies = dependencies
    ) {
    override fun headerTopMarginDp(): Int = 0

    /**
     * The non-null assertion throws during construction if the inflated layout has no poll view.
     */
    private val contentView: View = itemView.findViewById<View>(ResourceIds.poll)!!

    override fun getMarginTargetView(): View = contentView

    override fun bind(cursor: ChatCursor, state: BaseTimelineViewHolder.BindState) {
        super.bind(cursor, state)
        // Runs after the base bind, and takes the key from the same cursor row.
        setMessageKey(MessageKey.of(cursor))
    }

    companion object {
        /** The timeline's row for this user's own poll. */
        const val VIEW_TYPE = TimelineViewTypeIds.OWN_POLL

        /**
         * Same layout that the constructor inflates.
         */
        val LAYOUT_RES = ChatCreateLayout.poll_message
    }
}
