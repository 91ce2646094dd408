package unnamed

import android.graphics.Canvas
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.views.AppCompatEmojiTextView

class FileMessageView(dependencies: TimelineDependencies) : FileMessageViewHolder(
    true,
    ViewInflater.inflate(dependencies.container, ChatCreateLayout.fileMessage),
    dependencies,
    ContextColorHelper.getColor(dependencies.container.context, AttrResources.secondaryTextColor),
    DimenResources.timestampTextSize,
    DimenResources.timestampHorizontalSpacing
) {
    override val contentView: View

    private var cachedWidth = 0

    init {
        titleView.setTextColor(ContextColorHelper.getColor(itemView.context, AttrResources.primaryTextColor))
        contentView = getBubbleContainer()
    }

    /**
     * The bubble background is used only while the holder is bound.
     */
    override val usesBubbleBackground: Boolean
        get() = isBound()

    override fun headerTopMarginDp() = cachedWidth

    override fun drawBubble(
        canvas: Canvas,
        bubbles: TimelineBubbleDrawables,
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean
    ) {
        val bubble = bubbles.getDrawable(
            isFirstInGroup,
            isLastInGroup,
            forwardSubscription,
            overlayController.isActive(),
            isTranslated
        )
        // Set the drawable's layout direction before drawing, so a right-to-left row gets its
        // bubble mirrored.
        DrawableCompat.setLayoutDirection(bubble, itemView.layoutDirection)
        // The bubble is stretched to the background holder's edges, so it covers exactly the area
        // reserved for the background.
        bubble.setBounds(
            backgroundHolder.left,
            backgroundHolder.top,
            backgroundHolder.right,
            backgroundHolder.bottom
        )
        bubble.draw(canvas)
    }

    override fun onFileProgress(status: FileProgressObservable.Listener.Status) {
        // An unbound holder drops UNKNOWN updates. Every other status, and every status once
        // bound, is passed on.
        if (!isBound()) {
            if (status == FileProgressObservable.Listener.Status.UNKNOWN) {
                return
            }
        }
        // This is true only for ERROR, and ERROR also shows the error view.
        super.messageRef(status == FileProgressObservable.Listener.Status.ERROR)
        if (status == FileProgressObservable.Listener.Status.ERROR) {
            errorView.show()
        }
    }

    override fun bind(cursor: ChatCursor, state: BaseTimelineViewHolder.BindState) {
        // Runs after super.bind so the caption color set below overrides the one set by the
        // parent.
        super.bind(cursor, state)
        setMessageKey(MessageKey.of(cursor))
        if (captionView.isVisible) {
            // The cast throws if the caption's view is not an AppCompatEmojiTextView.
            val textView = captionView.view as AppCompatEmojiTextView
            textView.setTextColor(ContextColorHelper.getColor(captionView.context, AttrResources.secondaryTextColor))
        }
    }

    companion object {
        /** The timeline's row for this user's own file. */
        const val VIEW_TYPE = TimelineViewTypeIds.OWN_FILE

        fun getLayoutRes() = ChatCreateLayout.fileMessage
    }
}
