package com.yandex.messaging.internal.view.timeline.overlay

import android.content.Context
import com.yandex.images.ImageManager
import unnamed.HostUrls

/**
 * The timeline's overlay, made by TimelineOverlayFactory from the screen's context, the image
 * loader and the hosts. No line of the tree calls a member of it, so it holds only what it is made of.
 */
class TimelineOverlay(
    val context: Context,
    val imageManager: ImageManager,
    val hostUrls: HostUrls,
)
