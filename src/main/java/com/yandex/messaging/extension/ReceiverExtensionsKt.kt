@file:JvmName("ReceiverExtensionsKt")

package com.yandex.messaging.extension

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import unnamed.BroadcastPermissions

/**
 * Registers a runtime receiver on the main thread; with [withPermission] it takes only broadcasts
 * sent under the messenger's broadcast permission.
 */
fun Context.registerReceiverDefaults(
    receiver: BroadcastReceiver,
    filter: IntentFilter,
    withPermission: Boolean,
    flags: Int = 0,
): Intent? {
    val permission = if (withPermission) BroadcastPermissions.permission() else null
    return registerReceiver(receiver, filter, permission, null, flags)
}
