/*
 * This user's text row: the text message holder given isOwn set and the text message layout,
 * inflated into the timeline's container.
 */
package com.yandex.messaging.internal.view.timeline

import com.yango.driver.beta.R
import unnamed.TimelineViewTypeIds
import unnamed.ViewInflater

/** The timeline's row for this user's text message. */
internal class OwnMessageViewHolder(dependencies: TimelineDependencies) : BaseTextMessageViewHolder(
    true,
    ViewInflater.inflate(dependencies.container, R.layout.msg_b_text_message),
    dependencies
) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OWN_MESSAGE
    }
}
