package unnamed

import android.view.ViewGroup

/**
 * Builds a view-holder factory for a timeline that shows only other people's messages. Every
 * own-message type throws.
 */
class MessageViewHolderFactoryCreator {
    fun createFactory(builder: TimelineMessageBuilderFactory) : TimelineMessageViewHolderFactory {
        return MessageViewHolderFactory(builder)
    }

    /**
     * Private, so callers only ever see the TimelineMessageViewHolderFactory type.
     */
    private class MessageViewHolderFactory(
        private val timelineMessageBuilderFactory: TimelineMessageBuilderFactory
    ) : TimelineMessageViewHolderFactory {
        /**
         * Each call makes a fresh builder for the given parent, so no builder is shared between
         * view holders.
         */
        private fun buildMessage(parent: ViewGroup): TimelineMessageBuilder {
            val builder = timelineMessageBuilderFactory.createBuilder(parent)
            return builder.build()
        }

        /**
         * Always throws IllegalStateException. Its Nothing type lets each own-message override
         * declare Nothing as its result.
         */
        private fun unsupportedOwnMessage(): Nothing {
            error("Own messages not shown here")
        }

        override fun createOtherTextMessage(parent: ViewGroup) = buildMessage(parent).otherTextMessage()

        override fun createButtonsViewHolder(parent: ViewGroup) = buildMessage(parent).buttons()

        override fun createHiddenMessage(parent: ViewGroup) = buildMessage(parent).hiddenMessage()

        /**
         * Own messages never appear in this timeline; asking for any own-message holder below
         * throws.
         */
        override fun createOwnTextMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun createOwnImageMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun createOwnFileMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun createOwnVoiceMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun createOwnStubVoiceMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun createOwnGallery(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun createOwnStickerMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun createOwnPollMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun createTechnicalMessage(parent: ViewGroup) = buildMessage(parent).technicalMessage()

        override fun createUnsupportedMessage(parent: ViewGroup) = buildMessage(parent).unsupportedMessage()

        override fun createDivMessage(parent: ViewGroup) = buildMessage(parent).divMessage()

        override fun createIncomingTechnicalMessage(parent: ViewGroup) = buildMessage(parent).incomingTechnicalMessage()

        override fun createIncomingPersonalMeetingEndedMessage(parent: ViewGroup) = buildMessage(parent).incomingPersonalMeetingEndedMessage()

        override fun createOutgoingTechnicalMessage(parent: ViewGroup) = buildMessage(parent).outgoingTechnicalMessage()

        override fun createOutgoingPersonalMeetingEndedMessage(parent: ViewGroup) = buildMessage(parent).outgoingPersonalMeetingEndedMessage()

        override fun createOutgoingPersonalMeetingEndedExpandedMessage(parent: ViewGroup) = buildMessage(parent).outgoingPersonalMeetingEndedMessageExpanded()

        override fun createIncomingPersonalMeetingEndedExpandedMessage(parent: ViewGroup) = buildMessage(parent).incomingPersonalMeetingEndedMessageExpanded()

        override fun createRemovedMessage(parent: ViewGroup) = buildMessage(parent).removedMessage()

        override fun createModeratedOutMessage(parent: ViewGroup) = buildMessage(parent).moderatedOutMessage()

        override fun createOtherVoiceMessage(parent: ViewGroup) = buildMessage(parent).otherVoiceMessage()

        override fun createOtherStubVoiceMessage(parent: ViewGroup) = buildMessage(parent).otherStubVoiceMessage()

        override fun createOtherGalleryMessage(parent: ViewGroup) = buildMessage(parent).otherGallery()

        override fun createOtherPollMessage(parent: ViewGroup) = buildMessage(parent).otherPollMessage()

        override fun createOtherImageMessage(parent: ViewGroup) = buildMessage(parent).otherImage()

        override fun createOtherStickerMessage(parent: ViewGroup) = buildMessage(parent).otherSticker()

        override fun createOtherFileMessage(parent: ViewGroup) = buildMessage(parent).otherFileMessage()
    }
}
