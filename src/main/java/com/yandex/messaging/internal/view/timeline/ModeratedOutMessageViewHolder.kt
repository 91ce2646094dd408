package com.yandex.messaging.internal.view.timeline

import com.yango.driver.beta.R
import unnamed.ChatCursor
import unnamed.TimelineViewTypeIds

/** A message moderation took out: its row tells that it is hidden. */
class ModeratedOutMessageViewHolder(dependencies: TimelineDependencies) : TextRowViewHolder(false, dependencies) {

    override fun bind(cursor: ChatCursor, state: BindState) {
        super.bind(cursor, state)
        textView.setText(R.string.messaging_hiddenMessageText)
    }

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.MODERATED_OUT_MESSAGE
    }
}
