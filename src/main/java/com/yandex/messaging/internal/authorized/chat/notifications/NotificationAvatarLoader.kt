package com.yandex.messaging.internal.authorized.chat.notifications

import android.graphics.Bitmap
import unnamed.NotificationMessage

/** The avatars a chat notification shows. */
interface NotificationAvatarLoader {
    suspend fun loadCurrentUserCircleAvatar(): Bitmap

    /** As loadCurrentUserCircleAvatar, or null when it cannot be loaded. */
    suspend fun tryLoadCurrentUserCircleAvatar(): Bitmap?

    suspend fun loadCurrentUserSquareAvatar(): Bitmap

    /** The senders' avatars by guid; a sender missing from the map has none loaded. */
    suspend fun loadUsersAvatar(guids: List<String>): Map<String, Bitmap>

    /** An avatar made for the message's sender. */
    suspend fun getMessageAvatar(message: NotificationMessage): Bitmap
}
