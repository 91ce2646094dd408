/*
 * Display data for one organization row. equals and hashCode use only id, so models that differ
 * only in name, avatar, guest flag or unread count are equal.
 */
package com.yandex.messaging.ui.settings

import android.graphics.drawable.Drawable
import unnamed.TextValue

data class OrganizationUiModel(
    val id: Long,
    val name: TextValue,
    val avatar: Drawable,
    val isGuest: Boolean,
    val unreadCount: Int = 0,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrganizationUiModel) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
