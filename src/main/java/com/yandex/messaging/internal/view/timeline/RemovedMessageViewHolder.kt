/*
 * After the base text row binds, its text is set to the removed-message string, so whatever the
 * reused row showed before is replaced.
 */
package com.yandex.messaging.internal.view.timeline

import com.yango.driver.beta.R
import unnamed.ChatCursor
import unnamed.TimelineViewTypeIds

/** A removed message: its row tells that it was removed. */
class RemovedMessageViewHolder(dependencies: TimelineDependencies) : TextRowViewHolder(false, dependencies) {

    override fun bind(cursor: ChatCursor, state: BindState) {
        super.bind(cursor, state)
        textView.setText(R.string.messaging_removedMessageText)
    }

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.REMOVED_MESSAGE
    }
}
