package com.yandex.messaging.views.bottomsheet

/** How a bottom sheet shows its content (BottomSheetNavBrick): its widest width in pixels (null: the screen's). */
data class NavConfiguration(val maxWidth: Int? = null) {
    fun withMaxWidth(maxWidth: Int): NavConfiguration = copy(maxWidth = maxWidth)
}
