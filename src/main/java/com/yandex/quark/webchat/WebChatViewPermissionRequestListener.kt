package com.yandex.quark.webchat

/**
 * Log tag visible only inside this file.
 */
private const val TAG = "WebChatPermissionRequestListener"
