package unnamed

import android.content.Context
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder

/**
 * A timeline row's side paddings: the default padding on both sides, and on the start side the
 * authors' avatars' room where the chat shows authors (not in the thread list).
 */
class TimelineItemOffsets(context: Context) {
    private val padding = context.resources.getDimensionPixelSize(Dimen.msg_default_padding)
    private val avatarRoom = context.resources.getDimensionPixelSize(Dimen.avatar_size) + padding

    /** Where an author's name starts: over the bubble, past the avatar's room. */
    val authorOffset: Int get() = padding + avatarRoom

    fun startOffset(isItemInThreadList: Boolean, holder: BaseTimelineViewHolder, showAuthors: Boolean): Int =
        if (showAuthors && !isItemInThreadList) padding + avatarRoom else padding

    fun endOffset(holder: BaseTimelineViewHolder): Int = padding
}
