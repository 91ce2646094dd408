package com.yandex.messaging.core.net.entities.directives

/** A message directive asking the client to send a text message to the chat: the text. */
class SendMessageDirective(@JvmField var text: String? = null)
