/*
 * Maps chat cursor rows to timeline view types, creates the matching view holders and binds them,
 * all over one ChatCursor that can be swapped or cleared. A row's view type comes from removal,
 * technical, moderation and poll checks before its message type code, and own or foreign variants
 * are chosen by pickViewType. Holders created here get this adapter as callbacks, so the bind
 * state they report through onStateChanged is kept per server message and handed back when that
 * message is bound again. Position-based methods move the shared cursor, so its current row
 * changes with each call.
 */
package com.yandex.messaging.internal.view.timeline

import android.view.ViewGroup
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ModeratedOutMessageData
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.internal.storage.MessagesRangeResolver
import com.yandex.messaging.internal.view.timeline.poll.PollMessageViewHolder
import com.yandex.messaging.internal.view.timeline.poll.OwnPollMessageViewHolder
import com.yandex.messaging.internal.view.timeline.voice.OtherStubVoiceMessageViewHolder
import com.yandex.messaging.internal.view.timeline.voice.OwnStubVoiceMessageViewHolder
import kotlin.Pair
import unnamed.Assertions
import unnamed.ChatCursor
import unnamed.ExperimentConfig
import unnamed.IncomingTechnicalMessageV2ViewHolder
import unnamed.IncomingTechnicalMessageViewHolder
import unnamed.MessageModerationHelper
import unnamed.Features
import unnamed.OtherFileMessageViewHolder
import unnamed.TimelineBubbleViewHolder
import unnamed.OutgoingTechnicalMessageV2ViewHolder
import unnamed.OutgoingTechnicalMessageViewHolder
import unnamed.FileMessageView
import unnamed.OwnVoiceMessageViewHolder
import unnamed.PluginsController
import unnamed.TimelineMessageViewHolderFactory
import unnamed.isExtendedTechnicalMessagesEnabled
import unnamed.isPollsEnabled
import unnamed.isTechnicalMessagesV2Enabled
import java.util.HashMap

class TimelineCursorAdapter(
    private val viewHolderFactory: TimelineMessageViewHolderFactory,
    private val messageModerationHelper: MessageModerationHelper,
    private val missedRangeCalculator: MessagesRangeResolver,
    private val pluginsController: PluginsController,
    private val experimentConfig: ExperimentConfig
) : BaseTimelineViewHolder.Callbacks {

    /**
     * Null until setCursor; then the count is 0, getMissedRange gives null and position lookups
     * throw.
     */
    private var cursor: ChatCursor? = null
    /**
     * When true, every paired type resolves to its second, foreign variant, even for own messages.
     */
    private var useAlternativeViewTypes: Boolean = false
    private var hideRemovedItems: Boolean = false
    /**
     * Bind states keyed by server message, written by holders and read in bindViewHolder, so a
     * state outlives the holder that produced it.
     */
    private val viewHolderStates = HashMap<ServerMessageRef, BaseTimelineViewHolder.BindState>()

    private val isExperimentEnabled: Boolean
        get() = experimentConfig.isExtendedTechnicalMessagesEnabled()

    private fun ChatCursor.getViewType(): Int = when {
        // The first matching branch wins: a removed message gets the removed type whatever else it
        // is, and a technical call takes the call types before the extended technical check.
        isRemoved() -> RemovedMessageViewHolder.VIEW_TYPE
        isTechnical() && isCall() -> {
            if (isOwn()) {
                OutgoingCallTechnicalMessageViewHolder.VIEW_TYPE
            } else {
                IncomingCallTechnicalMessageViewHolder.VIEW_TYPE
            }
        }
        // Extended technical messages get their own types only while the experiment is on, with
        // the V2 flag choosing the variant; otherwise they fall to the plain technical type.
        isTechnical() && isExtendedTechnical() && isExperimentEnabled -> {
            if (isOwn()) {
                if (experimentConfig.isTechnicalMessagesV2Enabled()) {
                    OutgoingTechnicalMessageV2ViewHolder.VIEW_TYPE
                } else {
                    OutgoingTechnicalMessageViewHolder.VIEW_TYPE
                }
            } else {
                if (experimentConfig.isTechnicalMessagesV2Enabled()) {
                    IncomingTechnicalMessageV2ViewHolder.VIEW_TYPE
                } else {
                    IncomingTechnicalMessageViewHolder.VIEW_TYPE
                }
            }
        }

        isTechnical() -> TechnicalMessageViewHolder.VIEW_TYPE
        // Moderated-out data is checked before the moderation helper, so it keeps its own type.
        messageData is ModeratedOutMessageData -> ModeratedOutMessageViewHolder.VIEW_TYPE
        // Rows the helper won't show get the hidden type; otherwise a reply holding a poll while
        // polls are off is unsupported, and all else is mapped by message type.
        !messageModerationHelper.canShow(messageData, isOwn()) -> HiddenMessageViewHolder.VIEW_TYPE
        else -> replyData?.takeIf { it.isPoll && !experimentConfig.isPollsEnabled() }
            ?.let { UnsupportedMessageViewHolder.VIEW_TYPE }
            ?: messageData.let {
                getViewTypeByMessageType(it.type)
            }
    }

    // Maps a message type code to an (own, foreign) pair of view types.
    private fun ChatCursor.getViewTypeByMessageType(messageType: Int): Int = when (messageType) {
        // Codes not listed fall back to the same pair as code 0; codes 7 and 8 give one type
        // whoever sent the message.
        0 -> pickViewType(OwnMessageViewHolder.VIEW_TYPE to ForeignMessageViewHolder.VIEW_TYPE)
        1 -> pickViewType(OwnImageViewHolder.VIEW_TYPE to OtherImageViewHolder.VIEW_TYPE)
        4 -> pickViewType(OwnStickerViewHolder.VIEW_TYPE to OtherStickerViewHolder.VIEW_TYPE)
        6 -> pickViewType(FileMessageView.VIEW_TYPE to OtherFileMessageViewHolder.VIEW_TYPE)
        7 -> DivMessageViewHolder.VIEW_TYPE
        8 -> UnsupportedMessageViewHolder.VIEW_TYPE
        10 -> pickViewType(OwnGalleryViewHolder.VIEW_TYPE to OtherGalleryViewHolder.VIEW_TYPE)
        11 ->
            if (pluginsController.isAvailable(Features.AudioPlayer)) {
                pickViewType(OwnVoiceMessageViewHolder.VIEW_TYPE to TimelineBubbleViewHolder.VIEW_TYPE)
            } else {
                pickViewType(OwnStubVoiceMessageViewHolder.VIEW_TYPE to OtherStubVoiceMessageViewHolder.VIEW_TYPE)
            }
        12 ->
            if (isPoll() && !experimentConfig.isPollsEnabled()) {
                UnsupportedMessageViewHolder.VIEW_TYPE
            } else {
                pickViewType(OwnPollMessageViewHolder.VIEW_TYPE to PollMessageViewHolder.VIEW_TYPE)
            }
        else -> pickViewType(OwnMessageViewHolder.VIEW_TYPE to ForeignMessageViewHolder.VIEW_TYPE)
    }

    private fun ChatCursor.getViewTypeAt(position: Int): Int {
        // Leaves the shared cursor on this row.
        moveToPosition(position)
        return getViewType()
    }

    /**
     * Foreign rows always take the second type; own rows take the first unless alternative types
     * are on, so an own image gives OwnImageViewHolder normally and OtherImageViewHolder with the
     * flag set.
     */
    private fun ChatCursor.pickViewType(viewTypes: Pair<Int, Int>): Int = if (useAlternativeViewTypes || !isOwn()) {
        viewTypes.second
    } else {
        viewTypes.first
    }

    override fun onStateChanged(messageRef: ServerMessageRef, state: BaseTimelineViewHolder.BindState) {
        // Replaces any earlier state for the same message.
        viewHolderStates[messageRef] = state
    }

    fun getMissedRange(position: Int, anchorPosition: Int): MessagesRange? {
        // Null when there is no cursor; otherwise the resolver decides whether a gap lies between
        // the two positions.
        return cursor?.let { missedRangeCalculator.findMessagesRange(it, position, anchorPosition) }
    }

    fun getCursor(): ChatCursor? = cursor

    fun getCount(): Int = cursor?.count ?: 0

    fun getItemIdAt(position: Int): Long {
        // Requires a cursor; the id is the row id at this position, which the outer adapter uses
        // as its stable id.
        val cursor = cursor ?: error("cursor is not ready")
        cursor.moveToPosition(position)
        return cursor.rowId
    }

    fun getViewType(position: Int): Int {
        val cursor = cursor ?: error("cursor is not ready")
        return cursor.getViewTypeAt(position)
    }

    fun bindViewHolder(
        holder: BaseTimelineViewHolder,
        position: Int,
        isItemInThreadList: Boolean,
        isThreadHeader: Boolean,
        showAuthors: Boolean
    ) {
        // The expected type is recomputed from the row, so a holder created for an older type of
        // this row is caught when assertions are enabled.
        val expectedViewType = getViewType(position)
        val actualViewType = holder.itemViewType
        if (!Assertions.isDisabled()) {
            Assertions.assertEquals(
                "Wrong holder binding, expected ${getViewType(position)}, got ${holder::class.java.name}",
                expectedViewType,
                actualViewType,
            )
        }
        cursor?.apply {
            moveToPosition(position)
            // A saved state for this message is restored; rows without a server ref or saved state
            // start from the default.
            val state = serverMessageRef?.let { viewHolderStates[it] }
                ?: BaseTimelineViewHolder.BindState.createDefault()
            holder.bind(this, state)
            holder.bindThreadMode(isItemInThreadList, isThreadHeader, showAuthors)
            // The top offset comes from the previous row, and moveToNext returns the cursor to
            // this row; the first row gets an empty offset.
            if (moveToPrevious()) {
                holder.topRowOffset = timelineOffset()
                moveToNext()
            } else {
                holder.topRowOffset = TimelineOffsets.empty()
            }
        }
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseTimelineViewHolder {
        return when (viewType) {
            OwnMessageViewHolder.VIEW_TYPE -> viewHolderFactory.ownMessage(parent)
            ForeignMessageViewHolder.VIEW_TYPE -> viewHolderFactory.foreignMessage(parent)
            DivMessageViewHolder.VIEW_TYPE -> viewHolderFactory.divMessage(parent)
            OwnImageViewHolder.VIEW_TYPE -> viewHolderFactory.ownImage(parent)
            OtherImageViewHolder.VIEW_TYPE -> viewHolderFactory.otherImage(parent)
            OwnGalleryViewHolder.VIEW_TYPE -> viewHolderFactory.ownGallery(parent)
            OtherGalleryViewHolder.VIEW_TYPE -> viewHolderFactory.otherGallery(parent)
            OwnStickerViewHolder.VIEW_TYPE -> viewHolderFactory.ownSticker(parent)
            OtherStickerViewHolder.VIEW_TYPE -> viewHolderFactory.otherSticker(parent)
            TechnicalMessageViewHolder.VIEW_TYPE -> viewHolderFactory.technicalMessage(parent)
            FileMessageView.VIEW_TYPE -> viewHolderFactory.ownFileMessage(parent)
            OtherFileMessageViewHolder.VIEW_TYPE -> viewHolderFactory.otherFileMessage(parent)
            OwnVoiceMessageViewHolder.VIEW_TYPE -> viewHolderFactory.ownVoiceMessage(parent)
            TimelineBubbleViewHolder.VIEW_TYPE -> viewHolderFactory.otherVoiceMessage(parent)
            OwnPollMessageViewHolder.VIEW_TYPE -> viewHolderFactory.ownPollMessage(parent)
            PollMessageViewHolder.VIEW_TYPE -> viewHolderFactory.otherPollMessage(parent)
            OwnStubVoiceMessageViewHolder.VIEW_TYPE -> viewHolderFactory.ownStubVoiceMessage(parent)
            OtherStubVoiceMessageViewHolder.VIEW_TYPE -> viewHolderFactory.otherStubVoiceMessage(parent)
            RemovedMessageViewHolder.VIEW_TYPE -> viewHolderFactory.removedMessage(parent)
            UnsupportedMessageViewHolder.VIEW_TYPE -> viewHolderFactory.unsupportedMessage(parent)
            HiddenMessageViewHolder.VIEW_TYPE -> viewHolderFactory.hiddenMessage(parent)
            ModeratedOutMessageViewHolder.VIEW_TYPE -> viewHolderFactory.moderatedOutMessage(parent)
            IncomingCallTechnicalMessageViewHolder.VIEW_TYPE -> viewHolderFactory.incomingCallTechnicalMessage(parent)
            OutgoingCallTechnicalMessageViewHolder.VIEW_TYPE -> viewHolderFactory.outgoingCallTechnicalMessage(parent)
            IncomingTechnicalMessageViewHolder.VIEW_TYPE -> viewHolderFactory.incomingTechnicalMessage(parent)!!
            OutgoingTechnicalMessageViewHolder.VIEW_TYPE -> viewHolderFactory.outgoingTechnicalMessage(parent)!!
            IncomingTechnicalMessageV2ViewHolder.VIEW_TYPE -> viewHolderFactory.incomingTechnicalMessageV2(parent)!!
            OutgoingTechnicalMessageV2ViewHolder.VIEW_TYPE -> viewHolderFactory.outgoingTechnicalMessageV2(parent)!!
            else -> error("Unknown viewType: $viewType")
        }.apply { setCallbacks(this@TimelineCursorAdapter) }
    }

    fun setUseAlternativeViewTypes(useAlternativeViewTypes: Boolean) {
        // Sends no notification; affects view types from the next lookup on.
        this.useAlternativeViewTypes = useAlternativeViewTypes
    }

    fun setCursor(cursor: ChatCursor?) {
        this.cursor = cursor
    }

    fun setHideRemovedItemsFlag(hideRemovedItems: Boolean) {
        this.hideRemovedItems = hideRemovedItems
    }

    fun isHiddenAt(position: Int): Boolean {
        // False with no cursor or a position the cursor cannot move to.
        val isRemoved = cursor?.takeIf { it.moveToPosition(position) }?.let {
            it.isRemoved() || it.messageData is ModeratedOutMessageData
        } == true
        // Hidden only while the flag is on and the row is removed or moderated out.
        return hideRemovedItems && isRemoved
    }
}
