package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.internal.TechnicalMessageObservable
import com.yandex.messaging.internal.entities.TechBaseMessage
import unnamed.ChatCursor
import unnamed.ChatRequests
import unnamed.Subscription
import unnamed.TimelineViewTypeIds

/**
 * A technical message (a chat created, users added, ...): its row shows the text the technical
 * message observable makes of it for its author, as long as the row is bound.
 */
class TechnicalMessageViewHolder(dependencies: TimelineDependencies) : TextRowViewHolder(false, dependencies) {
    private val technicalMessageObservable: TechnicalMessageObservable = dependencies.technicalMessageObservable
    private var subscription: Subscription? = null

    override fun bind(cursor: ChatCursor, state: BindState) {
        super.bind(cursor, state)
        subscription?.close()
        textView.text = ""
        val message = cursor.messageData as? TechBaseMessage ?: return
        val listener = TechnicalMessageObservable.Listener { textView.text = it }
        val chatRequest = ChatRequests.createExistingChat(cursor.chatId)
        subscription = if (cursor.isOwn) {
            technicalMessageObservable.subscribeOwn(listener, message, cursor.authorId, chatRequest)
        } else {
            technicalMessageObservable.subscribeOthers(listener, message, cursor.authorId, chatRequest)
        }
    }

    override fun unbind() {
        super.unbind()
        subscription?.close()
        subscription = null
    }

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.TECHNICAL_MESSAGE
    }
}
