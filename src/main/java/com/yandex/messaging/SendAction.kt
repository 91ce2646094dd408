package com.yandex.messaging

/** What a share sends: FORWARD forwards messages of a chat. */
enum class SendAction { FORWARD }
