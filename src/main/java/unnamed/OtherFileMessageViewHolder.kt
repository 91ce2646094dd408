package unnamed

import com.yandex.messaging.internal.view.timeline.TimelineDependencies

/** Another member's file: the file row (FileMessageView is this user's) on the other side of the timeline. */
class OtherFileMessageViewHolder(dependencies: TimelineDependencies) : FileMessageViewHolder(
    false,
    ViewInflater.inflate(dependencies.container, ChatCreateLayout.fileMessage),
    dependencies,
    ContextColorHelper.getColor(dependencies.container.context, AttrResources.secondaryTextColor),
    DrawableResources.downloadProgress,
    DrawableResources.downloadIcon
) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OTHER_FILE
    }
}
