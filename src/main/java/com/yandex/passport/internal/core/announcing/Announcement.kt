package com.yandex.passport.internal.core.announcing

import android.content.Intent

/**
 * One announcement of changed accounts to the other apps on the device: the broadcast's action,
 * the announcing app ([title]), the device's analytics id, the reason and the time it was made.
 */
internal class Announcement(
    private val action: String,
    private val title: String?,
    private val deviceId: String?,
    private val reason: String?,
    private val created: Long,
) {
    fun action(): String = action
    fun title(): String? = title
    fun deviceId(): String? = deviceId
    fun reason(): String? = reason
    fun type(): String = TYPE_BROADCAST

    fun toIntent(): Intent = Intent(action)
        .putExtra(EXTRA_SENDER, title)
        .putExtra(EXTRA_DEVICE_ID, deviceId)
        .putExtra(EXTRA_REASON, reason)
        .putExtra(EXTRA_CREATED, created)

    companion object {
        const val ACTION_ACCOUNTS_CHANGED = "com.yandex.passport.client.ACCOUNTS_CHANGED"
        const val TYPE_BROADCAST = "broadcast"
        const val EXTRA_SENDER = "sender"
        const val EXTRA_DEVICE_ID = "device_id"
        const val EXTRA_REASON = "reason"
        const val EXTRA_CREATED = "created"
    }
}
