/*
 * Holds the image viewer launch parameters and converts them to and from a Bundle under five
 * private keys. ImageViewerActivity rebuilds them from its intent extras with fromBundle. The
 * companion factories cover a chat gallery, a single standalone image and a media browser gallery
 * with a fixed set of message actions.
 */
package com.yandex.messaging.ui.imageviewer

import android.os.Bundle
import unnamed.ParcelableBundles

/**
 * The constructor is private, so instances come only from the companion factories.
 */
class ImageViewerArgs private constructor(
    val chatId: String?,
    val initial: ImageViewerInfo,
    val gallery: ArrayList<ImageViewerInfo>?,
    val messageActions: ImageViewerMessageActions?,
    val sender: Sender = Sender.Chat,
) {

    companion object {
        /**
         * The gallery defaults to a one-item list holding initial, and it is copied into an
         * ArrayList because toBundle stores it with putParcelableArrayList.
         */
        fun create(
            chatId: String,
            initial: ImageViewerInfo,
            gallery: List<ImageViewerInfo> = listOf(initial),
            messageActions: ImageViewerMessageActions?
        ) = ImageViewerArgs(
            chatId = chatId,
            initial = initial,
            gallery = ArrayList(gallery),
            messageActions = messageActions
        )

        /**
         * initial must be present, because the !! throws if it is missing; a missing sender falls
         * back to Chat, and chatId, gallery and messageActions may come back null.
         */
        fun fromBundle(bundle: Bundle) = ImageViewerArgs(
            chatId = bundle.getString(KEY_CHAT_ID),
            initial = ParcelableBundles.getParcelable(bundle, KEY_INITIAL, ImageViewerInfo::class.java)!!,
            gallery = ParcelableBundles.getParcelableArrayList(bundle, KEY_GALLERY, ImageViewerInfo::class.java),
            messageActions = ParcelableBundles.getParcelable(bundle, KEY_MESSAGE_ACTIONS, ImageViewerMessageActions::class.java),
            sender = ParcelableBundles.getSerializable(bundle, KEY_SENDER, Sender::class.java) ?: Sender.Chat
        )

        /**
         * Has no chat, gallery or message actions, only the one image.
         */
        fun createForImage(image: ImageViewerInfo) = ImageViewerArgs(
            chatId = null,
            initial = image,
            gallery = null,
            messageActions = null
        )

        fun createMediaBrowser(
            chatId: String,
            initial: ImageViewerInfo,
            gallery: List<ImageViewerInfo> = listOf(initial)
        ) = ImageViewerArgs(
            chatId = chatId,
            initial = initial,
            gallery = ArrayList(gallery),
            sender = Sender.MediaBrowser,
            messageActions = ImageViewerMessageActions(false, false, false, false, true, true)
        )
    }

    /**
     * Null fields are written as they are, which fromBundle reads back as null; the enum is stored
     * through putSerializable.
     */
    fun toBundle() = Bundle().apply {
        putString(KEY_CHAT_ID, chatId)
        putParcelable(KEY_INITIAL, initial)
        putParcelableArrayList(KEY_GALLERY, gallery)
        putParcelable(KEY_MESSAGE_ACTIONS, messageActions)
        putSerializable(KEY_SENDER, sender)
    }

    enum class Sender {
        Chat, MediaBrowser
    }
}

private const val KEY_CHAT_ID = "chat_id"
private const val KEY_INITIAL = "initial"
private const val KEY_GALLERY = "gallery"
private const val KEY_MESSAGE_ACTIONS = "message_actions"
private const val KEY_SENDER = "sender"
