package com.yandex.messaging.internal.view.timeline

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yango.driver.beta.R
import unnamed.ChatCursor
import unnamed.MessageImageViewHolder
import unnamed.MessageKey
import unnamed.ViewIds
import unnamed.ViewInflater

/**
 * The timeline's image row: its picture cell is a MessageImageViewHolder (the picture sized from
 * the message's width and height, loaded through the image manager once the message is on the
 * server); a tap opens the image, a long tap the row's menu.
 */
abstract class ImageMessageViewHolder(
    isOwn: Boolean,
    dependencies: TimelineDependencies,
) : BaseMessageViewHolder(isOwn, ViewInflater.inflate(dependencies.container, R.layout.msg_b_timeline_image), dependencies),
    MessageImageViewHolder.ClickHandler {

    /** The picture cell: it stands alone (no list of its own), so it is the one shown at its proportion. */
    val image = MessageImageViewHolder(
        itemView.findViewById<View>(ViewIds.galleryImage)!!.parent as View,
        dependencies.imageManager,
        dependencies.experimentConfig,
        dependencies.analytics,
    )

    override fun bind(item: ChatCursor, bindState: BindState) {
        super.bind(item, bindState)
        setMessageKey(MessageKey.of(item))
        image.unbind()
        val data = item.messageData as? ImageMessageData ?: return
        val file = PlainMessage.FileInfo(data.fileName).also {
            it.id2 = data.fileId
            it.size = data.fileSize
            it.source = data.fileSource ?: 0
        }
        val picture = PlainMessage.Image(file, data.width, data.height).also { it.animated = data.animated }
        image.bind(picture, RecyclerView.NO_POSITION, item.serverMessageRef != null, this)
    }

    override fun unbind() {
        super.unbind()
        image.unbind()
    }

    override fun isGifAnimated(): Boolean = false

    override fun onImageClick(view: ImageView, image: PlainMessage.Image, thumbWidth: Int, thumbHeight: Int) {
        val chatId = getChatId() ?: return
        val menuData = fileMenuData() ?: return
        getMessageActionsListener().onImageOpen(
            view, chatId, ImageViewerInfo.fromMessageImage(localMessageRef(), image, thumbWidth, thumbHeight), menuData,
        )
    }

    override fun onLongClick(): Boolean = itemView.performLongClick()

    override fun headerTopMarginDp(): Int = 0

    override fun getMarginTargetView(): View = image.imageView

    override fun onStarredChanged(isStarred: Boolean) {
        image.imageView.contentDescription = appendStarredDescription(image.imageView.contentDescription?.toString(), isStarred)
    }
}
