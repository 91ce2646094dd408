package com.yandex.messaging.internal.view.timeline.overlay

import android.view.ViewGroup
import unnamed.ViewSizeProvider

/** Makes a message row's reactions counter (TimelineMessageDecorations.Factory takes it). */
class TimelineOverlayState {
    fun create(container: ViewGroup, anchor: ViewSizeProvider) = TimelineCounter(container, anchor)
}
