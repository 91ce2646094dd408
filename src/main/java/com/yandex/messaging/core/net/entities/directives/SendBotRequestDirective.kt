package com.yandex.messaging.core.net.entities.directives

/** A message directive asking the client to send a bot request: the request's payload. */
class SendBotRequestDirective(@JvmField var payload: String? = null)
