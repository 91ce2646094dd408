package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.TechBaseMessage
import unnamed.Subscription

/** The text a technical message shows (a chat created, users added, a call ended...), by its author. */
interface TechnicalMessageObservable {

    fun interface Listener {
        fun onTechnicalText(text: CharSequence)
    }

    /** The text of a technical message the user made. */
    fun subscribeOwn(listener: Listener, message: TechBaseMessage, author: String, chatRequest: ChatRequest): Subscription?

    /** The text of another user's technical message. */
    fun subscribeOthers(listener: Listener, message: TechBaseMessage, author: String, chatRequest: ChatRequest): Subscription?
}
