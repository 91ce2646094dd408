package com.yandex.messaging.internal.view.timeline

import android.view.View
import android.widget.ImageView
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yango.driver.beta.R
import unnamed.BitmapSource
import unnamed.ChatCursor
import unnamed.MessageKey
import unnamed.ViewInflater

/**
 * A timeline row that shows its message as a picture (a gallery's preview, a sticker):
 * the picture is the file the message names, loaded by the image manager from its messenger image
 * address while the row is bound.
 */
abstract class PictureMessageViewHolder(
    isOwn: Boolean,
    dependencies: TimelineDependencies,
) : BaseMessageViewHolder(isOwn, ViewInflater.inflate(dependencies.container, R.layout.msg_b_image_message), dependencies) {
    private val imageView: ImageView = itemView.findViewById<ImageView>(R.id.message_image)!!
    private var request: BitmapSource? = null

    /** The file of the picture the message shows, or null when it names none. */
    protected abstract fun pictureFileId(data: MessageData): String?

    override fun bind(item: ChatCursor, bindState: BindState) {
        super.bind(item, bindState)
        setMessageKey(MessageKey.of(item))
        cancelRequest()
        imageView.setImageDrawable(null)
        val fileId = pictureFileId(item.messageData) ?: return
        request = imageManager().load(MessengerImageUriHandler.createUri(fileId)).also { it.into(imageView) }
    }

    override fun unbind() {
        super.unbind()
        cancelRequest()
    }

    private fun cancelRequest() {
        request?.cancel()
        request = null
    }

    override fun headerTopMarginDp(): Int = 0

    override fun getMarginTargetView(): View = imageView

    override fun onStarredChanged(isStarred: Boolean) {
        imageView.contentDescription = appendStarredDescription(imageView.contentDescription?.toString(), isStarred)
    }
}
