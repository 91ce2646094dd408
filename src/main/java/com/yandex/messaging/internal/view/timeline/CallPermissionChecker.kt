package com.yandex.messaging.internal.view.timeline

/** Whether the user may act on a call from its row in the timeline (a long click is consumed then). */
fun interface CallPermissionChecker {
    fun hasPermission(callGuid: String?): Boolean
}
