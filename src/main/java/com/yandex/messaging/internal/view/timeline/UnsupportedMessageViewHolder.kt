package com.yandex.messaging.internal.view.timeline

import com.yango.driver.beta.R
import unnamed.ChatCursor
import unnamed.TimelineViewTypeIds

/** A message this version can't show (an unknown kind, or a poll while polls are off): its row tells so. */
class UnsupportedMessageViewHolder(dependencies: TimelineDependencies) : TextRowViewHolder(false, dependencies) {

    override fun bind(cursor: ChatCursor, state: BindState) {
        super.bind(cursor, state)
        textView.setText(R.string.messaging_unsupportedMessageText)
    }

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.UNSUPPORTED_MESSAGE
    }
}
