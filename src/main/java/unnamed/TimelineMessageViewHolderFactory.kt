/*
 * Each constant in TimelineViewTypeIds has a method here with a matching name, BUTTONS included,
 * so adding a row kind needs both an id there and a method here. Every method builds a holder for
 * views that go inside the given parent. Four methods may return null, and the remaining 25 always
 * return a holder.
 */
package unnamed

import android.view.ViewGroup
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder

/**
 * Makes the timeline's row holders, one method a row kind (TimelineCursorAdapter asks by view
 * type). The technical rows with a row of their own may be absent (null) where a timeline shows none.
 */
interface TimelineMessageViewHolderFactory {
    /**
     * All methods share one signature shape, so a caller can map view types to methods without
     * casting the returned holder.
     */
    fun ownMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun foreignMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun divMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun ownImage(parent: ViewGroup): BaseTimelineViewHolder
    fun otherImage(parent: ViewGroup): BaseTimelineViewHolder
    fun ownGallery(parent: ViewGroup): BaseTimelineViewHolder
    fun otherGallery(parent: ViewGroup): BaseTimelineViewHolder
    fun ownSticker(parent: ViewGroup): BaseTimelineViewHolder
    fun otherSticker(parent: ViewGroup): BaseTimelineViewHolder
    /**
     * One general technical row sits beside the call rows and the four incoming/outgoing technical
     * rows below, each with its own view type.
     */
    fun technicalMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun ownFileMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun otherFileMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun ownVoiceMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun otherVoiceMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun ownPollMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun otherPollMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun ownStubVoiceMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun otherStubVoiceMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun removedMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun unsupportedMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun hiddenMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun moderatedOutMessage(parent: ViewGroup): BaseTimelineViewHolder
    /**
     * The call rows are non-null, unlike the four technical rows after them, so an implementation
     * has to supply a holder for them.
     */
    fun incomingCallTechnicalMessage(parent: ViewGroup): BaseTimelineViewHolder
    fun outgoingCallTechnicalMessage(parent: ViewGroup): BaseTimelineViewHolder
    /**
     * A null here gives the caller no holder for that view type, so the caller must check for it
     * before using the result.
     */
    fun incomingTechnicalMessage(parent: ViewGroup): BaseTimelineViewHolder?
    fun outgoingTechnicalMessage(parent: ViewGroup): BaseTimelineViewHolder?
    fun incomingTechnicalMessageV2(parent: ViewGroup): BaseTimelineViewHolder?
    fun outgoingTechnicalMessageV2(parent: ViewGroup): BaseTimelineViewHolder?

    /** The suggested buttons' row (ChatTimelineAdapter makes its own through ButtonsAdapter). */
    fun buttons(parent: ViewGroup): BaseTimelineViewHolder
}
