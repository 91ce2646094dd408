package com.yx360.profile.ui.models

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import unnamed.PresenceBase

/**
 * Sealed, so an exhaustive when must handle all seven variants, and adding a variant breaks such
 * whens until they cover it.
 */
sealed interface PresenceStatus : PresenceBase {
    /**
     * User is active
     */
    data object Online : PresenceStatus

    /**
     * User is not active
     */
    data object Away : PresenceStatus

    /**
     * User is busy
     */
    data object Busy : PresenceStatus

    data object Unknown : PresenceStatus

    /**
     * Allows you to provide custom icon and colors
     *
     * @param icon set vector icon
     * @param iconColor [Color] changes [icon] tint
     * @param statusColor [Color] changes status color
     * @param containerColor [Color] changes background color of the entire icon
     * */
    data class Colored(
        val icon: Painter?,
        val iconColor: Color?,
        val statusColor: Color?,
        val containerColor: Color?
    ) : PresenceStatus

    data object Success : PresenceStatus

    data object Danger : PresenceStatus
}
