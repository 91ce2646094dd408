package com.yandex.messaging.core.net.entities.directives

/** A message directive asking the client to type a text into the chat as the user's message: the text. */
class TypeDirective(@JvmField var text: String? = null)
