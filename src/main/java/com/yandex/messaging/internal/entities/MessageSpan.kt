package com.yandex.messaging.internal.entities

import android.net.Uri

/** A link in a message's text: the characters [start, end) and the address they open. */
data class MessageSpan(val start: Int, val end: Int, val uri: Uri)
