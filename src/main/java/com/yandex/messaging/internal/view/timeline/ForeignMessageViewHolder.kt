/*
 * Inflates the text-message layout into the timeline's container and passes it to the shared
 * text-message holder with the own-message flag set to false.
 */
package com.yandex.messaging.internal.view.timeline

import com.yango.driver.beta.R
import unnamed.TimelineViewTypeIds
import unnamed.ViewInflater

/** The timeline's row for another member's text message. */
internal class ForeignMessageViewHolder(dependencies: TimelineDependencies) : BaseTextMessageViewHolder(
    false,
    ViewInflater.inflate(dependencies.container, R.layout.msg_b_text_message),
    dependencies
) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.FOREIGN_MESSAGE
    }
}
