/*
 * Adds lookups on the notification manager: the passport channel group by its fixed id, and
 * whether the sign-in channel may bypass Do Not Disturb.
 */
package com.yandex.passport.internal.push

import android.app.NotificationChannel
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationManagerCompat

fun NotificationManagerCompat.getPassportChannelGroup(): NotificationChannelGroupCompat? =
    getNotificationChannelGroupCompat("passport_channel_group_id")

fun NotificationManagerCompat.isSignInChannelBypassingDnd(): Boolean {
    val channel: NotificationChannel? = getNotificationChannel(
        "sign_in_notification_channel_id"
    )
    // A missing channel counts as not bypassing.
    return channel?.canBypassDnd() ?: false
}
