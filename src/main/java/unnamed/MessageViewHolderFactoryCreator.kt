/*
 * Wraps a TimelineMessageBuilderFactory in a TimelineMessageViewHolderFactory that supports every
 * message kind except the user's own. Each supported method creates a builder for the given
 * parent, builds it, and calls the matching view holder method on the result. Each own-message
 * method throws IllegalStateException instead. A new builder is made on every call, so no builder
 * state is shared between view holders.
 */
package unnamed

import android.view.ViewGroup
import unnamed.TimelineMessageBuilder.TimelineMessageBuilderFactory

class MessageViewHolderFactoryCreator {
    fun createFactory(builder: TimelineMessageBuilderFactory) : TimelineMessageViewHolderFactory {
        return MessageViewHolderFactory(builder)
    }

    private class MessageViewHolderFactory(
        private val timelineMessageBuilderFactory: TimelineMessageBuilderFactory
    ) : TimelineMessageViewHolderFactory {
        /**
         * Creates and builds a new builder scoped to the given parent on every call.
         */
        private fun buildMessage(parent: ViewGroup): TimelineMessageBuilder {
            val builder = timelineMessageBuilderFactory.create(parent)
            return builder.build()
        }

        /**
         * Returns Nothing, so each own-message override below is typed Nothing and always throws.
         */
        private fun unsupportedOwnMessage(): Nothing {
            error("Own messages not shown here")
        }

        /**
         * Foreign messages use the builder's otherTextMessage holder.
         */
        override fun foreignMessage(parent: ViewGroup) = buildMessage(parent).otherTextMessage()

        override fun buttons(parent: ViewGroup) = buildMessage(parent).buttons()

        override fun hiddenMessage(parent: ViewGroup) = buildMessage(parent).hiddenMessage()

        override fun ownMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun ownImage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun ownFileMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun ownVoiceMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun ownStubVoiceMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun ownGallery(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun ownSticker(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun ownPollMessage(parent: ViewGroup): Nothing = unsupportedOwnMessage()

        override fun technicalMessage(parent: ViewGroup) = buildMessage(parent).technicalMessage()

        override fun unsupportedMessage(parent: ViewGroup) = buildMessage(parent).unsupportedMessage()

        override fun divMessage(parent: ViewGroup) = buildMessage(parent).divMessage()

        /**
         * Names do not match one to one here. The incoming call message uses the builder's
         * incomingTechnicalMessage, while incomingTechnicalMessage uses the personal-meeting-ended
         * holder. The outgoing pair follows the same pattern, and the V2 variants use the expanded
         * meeting-ended holders.
         */
        override fun incomingCallTechnicalMessage(parent: ViewGroup) = buildMessage(parent).incomingTechnicalMessage()

        override fun incomingTechnicalMessage(parent: ViewGroup) = buildMessage(parent).incomingPersonalMeetingEndedMessage()

        override fun outgoingCallTechnicalMessage(parent: ViewGroup) = buildMessage(parent).outgoingTechnicalMessage()

        override fun outgoingTechnicalMessage(parent: ViewGroup) = buildMessage(parent).outgoingPersonalMeetingEndedMessage()

        override fun outgoingTechnicalMessageV2(parent: ViewGroup) = buildMessage(parent).outgoingPersonalMeetingEndedMessageExpanded()

        override fun incomingTechnicalMessageV2(parent: ViewGroup) = buildMessage(parent).incomingPersonalMeetingEndedMessageExpanded()

        override fun removedMessage(parent: ViewGroup) = buildMessage(parent).removedMessage()

        override fun moderatedOutMessage(parent: ViewGroup) = buildMessage(parent).moderatedOutMessage()

        override fun otherVoiceMessage(parent: ViewGroup) = buildMessage(parent).otherVoiceMessage()

        override fun otherStubVoiceMessage(parent: ViewGroup) = buildMessage(parent).otherStubVoiceMessage()

        override fun otherGallery(parent: ViewGroup) = buildMessage(parent).otherGallery()

        override fun otherPollMessage(parent: ViewGroup) = buildMessage(parent).otherPollMessage()

        override fun otherImage(parent: ViewGroup) = buildMessage(parent).otherImage()

        override fun otherSticker(parent: ViewGroup) = buildMessage(parent).otherSticker()

        override fun otherFileMessage(parent: ViewGroup) = buildMessage(parent).otherFileMessage()
    }
}
