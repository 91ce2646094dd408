package com.yandex.messaging.internal.urlpreview

/**
 * The shape of a link preview's background inside its message bubble, as the corner codes that
 * TimelineBubbleDrawables' getRadiiDrawable takes (bottom-left, bottom-right, top-right, top-left;
 * 0 large, 1 none, 2 small, 3 medium).
 */
sealed class UrlPreviewBackgroundStyle {

    abstract fun toBubbleType(isOwnMessage: Boolean, isFirstInGroup: Boolean, isLastInGroup: Boolean): IntArray

    /**
     * The preview fills the bubble's lower part: its bottom corners are the bubble's own (the
     * bubble shapes of TimelineBubbleDrawables' getDrawable), its top corners small.
     */
    object LowHalfCorners : UrlPreviewBackgroundStyle() {
        override fun toBubbleType(isOwnMessage: Boolean, isFirstInGroup: Boolean, isLastInGroup: Boolean): IntArray =
            when {
                isOwnMessage && isFirstInGroup -> intArrayOf(0, 1, SMALL, SMALL)
                isOwnMessage -> intArrayOf(0, 2, SMALL, SMALL)
                else -> intArrayOf(2, 0, SMALL, SMALL)
            }
    }

    private companion object {
        const val SMALL = 2
    }
}
