package com.yandex.messaging.core.net.entities.proto.message

/** A message's custom payload, kept as the backend sends it (JSON). */
class CustomPayload(@JvmField var json: String? = null)
