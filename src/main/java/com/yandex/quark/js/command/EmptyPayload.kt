package com.yandex.quark.js.command

import kotlinx.serialization.Serializable

/** The payload of commands that carry none. */
@Serializable
class EmptyPayload
