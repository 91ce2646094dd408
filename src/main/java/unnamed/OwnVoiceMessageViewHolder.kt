package unnamed

import android.view.View
import com.yandex.messaging.internal.view.timeline.TimelineDependencies

/** This user's voice message: the voice row (TimelineBubbleViewHolder is another member's) on the user's side. */
class OwnVoiceMessageViewHolder(dependencies: TimelineDependencies) : VoiceMessageViewHolder(
    true,
    ViewInflater.inflate(dependencies.container, ChatCreateLayout.timeline_voice_message),
    dependencies
) {
    override fun headerTopMarginDp(): Int = 0

    override fun getMarginTargetView(): View = bubbleContainer()

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OWN_VOICE
    }
}
