package com.yandex.messaging.ui.imageviewer

/** A screen's graph, built per profile. */
interface ImageViewerComponent {
    interface Builder {
        fun build(): ImageViewerComponent
    }
}
