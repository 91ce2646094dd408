/*
 * Builds timeline row view holders in three steps: TimelineMessageBuilderFactory.create(parent)
 * turns the parent list into a TimelineDependencies, Builder.build() wraps those dependencies, and
 * each method of TimelineMessageBuilder then constructs one kind of holder over them. Every holder
 * method makes a new instance on each call; nothing is cached or shared between rows except the
 * dependencies object, so all holders from one builder see the same container. Which method a row
 * needs is decided by the caller, not here, usually in pairs for own and other messages.
 */
package unnamed

import android.view.ViewGroup
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.DivMessageViewHolder
import com.yandex.messaging.internal.view.timeline.ForeignMessageViewHolder
import com.yandex.messaging.internal.view.timeline.HiddenMessageViewHolder
import com.yandex.messaging.internal.view.timeline.IncomingCallTechnicalMessageViewHolder
import com.yandex.messaging.internal.view.timeline.ModeratedOutMessageViewHolder
import com.yandex.messaging.internal.view.timeline.OtherGalleryViewHolder
import com.yandex.messaging.internal.view.timeline.OtherImageViewHolder
import com.yandex.messaging.internal.view.timeline.OtherStickerViewHolder
import com.yandex.messaging.internal.view.timeline.OutgoingCallTechnicalMessageViewHolder
import com.yandex.messaging.internal.view.timeline.OwnGalleryViewHolder
import com.yandex.messaging.internal.view.timeline.OwnImageViewHolder
import com.yandex.messaging.internal.view.timeline.OwnMessageViewHolder
import com.yandex.messaging.internal.view.timeline.OwnStickerViewHolder
import com.yandex.messaging.internal.view.timeline.RemovedMessageViewHolder
import com.yandex.messaging.internal.view.timeline.TechnicalMessageViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.internal.view.timeline.UnsupportedMessageViewHolder
import com.yandex.messaging.internal.view.timeline.poll.PollMessageViewHolder
import com.yandex.messaging.internal.view.timeline.poll.OwnPollMessageViewHolder
import com.yandex.messaging.internal.view.timeline.suggest.ButtonsViewHolder
import com.yandex.messaging.internal.view.timeline.voice.OtherStubVoiceMessageViewHolder
import com.yandex.messaging.internal.view.timeline.voice.OwnStubVoiceMessageViewHolder

/**
 * Makes one timeline row holder over the row's dependencies (their container is the list the row joins). A builder
 * is made for each holder (ChatViewModule's holder factory); "personal meeting ended" rows are the technical rows,
 * their expanded form the V2 bubbles, and the plain technical ones the call rows.
 */
class TimelineMessageBuilder(private val dependencies: TimelineDependencies) {
    /**
     * Own and other variants are separate holder classes, so a row's side is fixed when its holder
     * is made and cannot change on rebind.
     */
    fun ownTextMessage(): BaseTimelineViewHolder = OwnMessageViewHolder(dependencies)
    fun otherTextMessage(): BaseTimelineViewHolder = ForeignMessageViewHolder(dependencies)
    /**
     * The only holder given the container separately as well as inside the dependencies; both
     * arguments come from the same object.
     */
    fun divMessage(): BaseTimelineViewHolder = DivMessageViewHolder(dependencies.container, dependencies)
    fun ownImage(): BaseTimelineViewHolder = OwnImageViewHolder(dependencies)
    fun otherImage(): BaseTimelineViewHolder = OtherImageViewHolder(dependencies)
    fun ownGallery(): BaseTimelineViewHolder = OwnGalleryViewHolder(dependencies)
    fun otherGallery(): BaseTimelineViewHolder = OtherGalleryViewHolder(dependencies)
    fun ownSticker(): BaseTimelineViewHolder = OwnStickerViewHolder(dependencies)
    fun otherSticker(): BaseTimelineViewHolder = OtherStickerViewHolder(dependencies)
    fun technicalMessage(): BaseTimelineViewHolder = TechnicalMessageViewHolder(dependencies)
    /**
     * The declared return type means FileMessageView must be a BaseTimelineViewHolder for this to
     * compile, even though its name differs from the other holders'.
     */
    fun ownFileMessage(): BaseTimelineViewHolder = FileMessageView(dependencies)
    fun otherFileMessage(): BaseTimelineViewHolder = OtherFileMessageViewHolder(dependencies)
    fun ownVoiceMessage(): BaseTimelineViewHolder = OwnVoiceMessageViewHolder(dependencies)
    /**
     * Other users' voice messages use TimelineBubbleViewHolder, unlike the own side's dedicated
     * voice holder.
     */
    fun otherVoiceMessage(): BaseTimelineViewHolder = TimelineBubbleViewHolder(dependencies)
    fun ownPollMessage(): BaseTimelineViewHolder = OwnPollMessageViewHolder(dependencies)
    fun otherPollMessage(): BaseTimelineViewHolder = PollMessageViewHolder(dependencies)
    /**
     * The stub voice pair is separate from the full voice pair above; the caller picks between
     * them.
     */
    fun ownStubVoiceMessage(): BaseTimelineViewHolder = OwnStubVoiceMessageViewHolder(dependencies)
    fun otherStubVoiceMessage(): BaseTimelineViewHolder = OtherStubVoiceMessageViewHolder(dependencies)
    fun removedMessage(): BaseTimelineViewHolder = RemovedMessageViewHolder(dependencies)
    fun unsupportedMessage(): BaseTimelineViewHolder = UnsupportedMessageViewHolder(dependencies)
    fun hiddenMessage(): BaseTimelineViewHolder = HiddenMessageViewHolder(dependencies)
    fun moderatedOutMessage(): BaseTimelineViewHolder = ModeratedOutMessageViewHolder(dependencies)
    fun buttons(): BaseTimelineViewHolder = ButtonsViewHolder(dependencies)
    /**
     * The incoming and outgoing technical rows here build the call technical holders, not
     * TechnicalMessageViewHolder from technicalMessage().
     */
    fun incomingTechnicalMessage(): BaseTimelineViewHolder = IncomingCallTechnicalMessageViewHolder(dependencies)
    fun outgoingTechnicalMessage(): BaseTimelineViewHolder = OutgoingCallTechnicalMessageViewHolder(dependencies)
    fun incomingPersonalMeetingEndedMessage(): BaseTimelineViewHolder = IncomingTechnicalMessageViewHolder(dependencies)
    fun outgoingPersonalMeetingEndedMessage(): BaseTimelineViewHolder = OutgoingTechnicalMessageViewHolder(dependencies)
    /**
     * The expanded pair is the only difference from the two methods above: the same direction
     * split, built with the V2 holder classes.
     */
    fun incomingPersonalMeetingEndedMessageExpanded(): BaseTimelineViewHolder = IncomingTechnicalMessageV2ViewHolder(dependencies)
    fun outgoingPersonalMeetingEndedMessageExpanded(): BaseTimelineViewHolder = OutgoingTechnicalMessageV2ViewHolder(dependencies)

    /**
     * Holds one fixed dependencies object; build() can be called any number of times and each
     * result makes holders over that same object.
     */
    class Builder(private val dependencies: TimelineDependencies) {
        fun build() = TimelineMessageBuilder(dependencies)
    }

    /** Makes a builder for a row of [parent]: the screen's dependencies with that list as their container. */
    class TimelineMessageBuilderFactory(private val dependencies: (ViewGroup) -> TimelineDependencies) {
        /**
         * Calls the dependencies function on every create, so each parent gets its own call; two
         * creates for the same parent call it twice.
         */
        fun create(parent: ViewGroup) = Builder(dependencies(parent))
    }
}
