/*
 * A parcelable set of three timeline gesture switches, with AllEnabledConfig as a single object
 * that turns on swipe, double tap and long press.
 */
package com.yandex.messaging.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface MessengerTimelineGestureConfig : Parcelable {
    val isSwipeEnabled: Boolean
    val isDoubleTapEnabled: Boolean
    val isLongPressEnabled: Boolean
    
    @Parcelize
    object AllEnabledConfig : MessengerTimelineGestureConfig {
        override val isSwipeEnabled: Boolean get() = true
        override val isDoubleTapEnabled: Boolean get() = true
        override val isLongPressEnabled: Boolean get() = true
    }
}
