package com.yandex.messaging.video

import android.net.Uri

/** A video a message links to, as the timeline's listeners open it: its address and the message it came from. */
class UrlVideoPlayerArgs(
    val uri: Uri,
    val chatId: String,
    val messageTimestamp: Long,
)
