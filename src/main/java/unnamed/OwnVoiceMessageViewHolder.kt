package unnamed

import com.yandex.messaging.internal.view.timeline.TimelineDependencies

/** This user's voice message: the voice row (TimelineBubbleViewHolder is another member's) on the user's side. */
class OwnVoiceMessageViewHolder(dependencies: TimelineDependencies) : VoiceMessageViewHolder(
    true,
    ViewInflater.inflate(dependencies.container, ChatCreateLayout.timeline_voice_message),
    dependencies
) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OWN_VOICE
    }
}
