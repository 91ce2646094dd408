package com.yandex.messaging.internal.view.timeline.voice

import com.yandex.messaging.internal.view.timeline.TextRowViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yango.driver.beta.R
import unnamed.ChatCursor
import unnamed.TimelineViewTypeIds

/** A voice message another member sent, while no player plugin is present: its row names it as a voice message (nothing to play). */
class OtherStubVoiceMessageViewHolder(dependencies: TimelineDependencies) : TextRowViewHolder(false, dependencies) {

    override fun bind(cursor: ChatCursor, state: BindState) {
        super.bind(cursor, state)
        textView.setText(R.string.messagingcommon_media_voice)
    }

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OTHER_STUB_VOICE
    }
}
