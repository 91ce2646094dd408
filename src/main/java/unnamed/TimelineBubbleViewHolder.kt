/*
 * View holder for another member's voice message. After the base bubble, it draws a second bubble
 * behind the recognized-text container while that container is visible. It also sets the message
 * key from the cursor on each bind.
 */
package unnamed

import android.graphics.Canvas
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies

/**
 * The voice-message layout is inflated into the container from the dependencies, and the row is
 * another member's (isOwn is false).
 */
internal class TimelineBubbleViewHolder(
    dependencies: TimelineDependencies
) : VoiceMessageViewHolder(
    isOwn = false,
    itemView = ViewInflater.inflate(dependencies.container, LAYOUT_RES),
    dependencies = dependencies
) {

    /**
     * The !! fails at construction if the inflated layout has no bubble_container view.
     */
    private val bubbleContainer2: View = itemView.findViewById<View>(ViewIds.bubble_container)!!

    override fun headerTopMarginDp(): Int = 0

    /**
     * Margins are applied to the bubble container rather than the whole row.
     */
    override fun getMarginTargetView(): View = bubbleContainer2

    override fun drawBubble(
        c: Canvas,
        bubbles: TimelineBubbleDrawables,
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean
    ) {
        super.drawBubble(c, bubbles, isFirstInGroup, isLastInGroup)

        if (getRecognizedContainer().visibility == View.VISIBLE) {
            // Example: with backgroundHolder spanning 0 to 300 and the recognized container from
            // 100 to 180, a 4px spacing (2dp at density 2) gives bounds 4, 104, 296, 176.
            val spacing = DisplayUtils.dpToPxInt(2)
            val left = backgroundHolder.left
            val right = backgroundHolder.right
            val bubble = bubbles.getDrawableForPosition(isLastInGroup)
            // Gives the drawable the row's layout direction, so it can mirror in right-to-left
            // layouts.
            DrawableCompat.setLayoutDirection(bubble, itemView.layoutDirection)
            bubble.setBounds(
                left + spacing,
                getRecognizedContainer().top + spacing,
                right - spacing,
                getRecognizedContainer().bottom - spacing
            )
            bubble.draw(c)
        }
    }

    override fun bind(cursor: ChatCursor, state: BaseTimelineViewHolder.BindState) {
        super.bind(cursor, state)
        // Runs after the base bind, so the key reflects the cursor's current row.
        setMessageKey(MessageKey.of(cursor))
    }

    companion object {
        /** The timeline's row for another member's voice message. */
        const val VIEW_TYPE = TimelineViewTypeIds.OTHER_VOICE
        val LAYOUT_RES = ChatCreateLayout.timeline_voice_message
    }
}
