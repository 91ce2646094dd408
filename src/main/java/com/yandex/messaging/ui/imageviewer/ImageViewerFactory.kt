/*
 * Builds the pieces of the image viewer: it picks a data source according to which arguments are
 * present, wraps a data source in a paged loader tied to the main looper, and also supplies a date
 * formatter and the required initial item. A saved-state Bundle takes priority over the arguments
 * when choosing the starting item and gallery.
 */
package com.yandex.messaging.ui.imageviewer

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.chat.ChatInfoHolder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.paging.ItemDataSource
import com.yandex.messaging.paging.PagedLoader
import unnamed.ParcelableBundles
import unnamed.DateFormatter
import unnamed.ImageViewerItem
import unnamed.ImageViewerPagingSource
import unnamed.MessageBuilder

abstract class ImageViewerFactory {
    companion object {
        @JvmStatic
        fun createDateFormatter(activity: Activity): DateFormatter = DateFormatter(activity)

        @JvmStatic
        fun createDataSource(
            args: ImageViewerArgs,
            storage: CacheStorage,
            appDatabase: MessagingDatabase,
            userScopeBridge: UserComponentBinder,
            chatScopeFactory: ChatInfoHolder.Decoder,
            dateFormatter: DateFormatter,
            state: Bundle?,
            messageBuilder: MessageBuilder,
        ): ItemDataSource<Long, ImageViewerItem> {
            val imageViewerDataSource : ItemDataSource<Long, ImageViewerItem>
            // All three of chatId, gallery and initial must be non-null for the chat-backed
            // source. If only initial is present, a single-item paging source is used instead. If
            // initial is missing, the call throws.
            if (args.chatId != null &&
                args.gallery != null &&
                args.initial != null) {
                // A saved state overrides the item and gallery passed in the arguments
                val initial =
                    state?.let { ParcelableBundles.getParcelable(it, "state_current_item", ImageViewerInfo::class.java) }
                        ?: args.initial
                // This falls back to args.gallery when state is null or when the lookup under
                // "state_current_gallery" yields null. The same fallback applies to the initial
                // item above.
                val gallery =
                    state?.let { ParcelableBundles.getParcelableArrayList(it, "state_current_gallery", ImageViewerInfo::class.java) }
                        ?: args.gallery
                // saveSlideshowTime is true only when the viewer was opened from the media
                // browser. Every other sender passes false.
                imageViewerDataSource = ImageViewerDataSource(
                    chatId = args.chatId,
                    initial = initial,
                    gallery = gallery,
                    messageDatabase = appDatabase,
                    cacheStorage = storage,
                    userComponentBinder = userScopeBridge,
                    chatComponentFactory = chatScopeFactory,
                    dateFormatter = dateFormatter,
                    messageActions = args.messageActions,
                    messageBuilder = messageBuilder,
                    saveSlideshowTime = args.sender == ImageViewerArgs.Sender.MediaBrowser
                )
            } else  if (args.initial != null) {
                // This branch is reached when initial is set but chatId or gallery is null.
                imageViewerDataSource = ImageViewerPagingSource(args.initial)
            } else {
                throw IllegalArgumentException("Invalid arguments passed to imageViewer $args")
            }

            return imageViewerDataSource
        }

        @JvmStatic
        fun createPagedLoader(dataSource: ItemDataSource<Long, ImageViewerItem>): PagedLoader<Long, ImageViewerItem> {
            // The loader receives a Handler bound to the main thread's looper, whatever thread
            // calls this method.
            val handler = Handler(Looper.getMainLooper())
            return PagedLoader(dataSource, handler, 10, 5)
        }

        @JvmStatic
        fun requireInfo(args: ImageViewerArgs): ImageViewerInfo =
            args.initial ?: throw IllegalArgumentException("Invalid arguments passed to imageViewer")
    }
}
