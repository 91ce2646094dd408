/*
 * Holds an incoming intent's action name, chat source, argument bundle and optional URI.
 */
package com.yandex.messaging.action

import android.net.Uri
import android.os.Bundle
import unnamed.ChatSource

data class MessagingIntentData(
    val actionString: String,
    val source: ChatSource,
    val argsBundle: Bundle,
    val uri: Uri? = null,
)
