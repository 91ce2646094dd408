package com.yandex.quark.webchat.permissions

/**
 * Log tag for this file only; being private, other files cannot reference it.
 */
private const val TAG = "WebChatPermissionManager"
