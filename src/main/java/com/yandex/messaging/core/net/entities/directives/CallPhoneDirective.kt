package com.yandex.messaging.core.net.entities.directives

/** A message directive asking the client to call a phone number: the number. */
class CallPhoneDirective(@JvmField var phone: String = "")
