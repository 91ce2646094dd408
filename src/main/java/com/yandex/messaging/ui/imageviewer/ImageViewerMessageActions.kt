package com.yandex.messaging.ui.imageviewer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The message actions the image viewer offers for its image. The media browser opens the viewer
 * with none of the message actions and with the two it handles itself: resend (its ACTION_RESEND
 * result) and going to the image's message.
 */
@Parcelize
data class ImageViewerMessageActions(
    val showForward: Boolean,
    val showDelete: Boolean,
    val showReply: Boolean,
    val showMessageLink: Boolean,
    val showResend: Boolean = false,
    val showGoToMessage: Boolean = false,
) : Parcelable
