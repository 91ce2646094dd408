package unnamed

import android.app.Activity
import android.view.ViewGroup

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.GetUserBadgesUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.input.TimelineSendMessageFacade
import com.yandex.messaging.internal.GetMentionSuggestUseCase
import com.yandex.messaging.internal.team.gaps.CalcCurrentUserWorkflowUseCase
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.chat.input.MentionSuggestBrick
import com.yandex.messaging.internal.view.timeline.TimelineOptions
import com.yandex.messaging.ui.timeline.MiniAppEmbedded

/**
 * Provider methods for the chat screen; most return a new object or the one passed in.
 */
class ChatViewModule {

    fun provideTimelineOptions(): TimelineOptions {
        return TimelineOptions(true, false)
    }

    /**
     * The facade is returned as is, with no wrapping, under the listener type.
     */
    fun provideSendMessageFacade(impl: TimelineSendMessageFacade): MessageComposerListener {
        return impl
    }

    fun provideTimelineViewHolderFactory(
        builder: TimelineMessageBuilder.TimelineMessageBuilderFactory
    ): TimelineMessageViewHolderFactory {
        return TimelineViewHolderFactory(builder)
    }

    fun provideMiniAppEmbedded(
        experimentsConfig: ExperimentConfig,
        impl: BrickProvider<MiniAppEmbedded>
    ): MiniappView {
        // With the experiment off, impl.get() is never called, so no embedded mini app is built.
        // Callers get the stub instead of null.
        if (ExperimentFlags.isMiniappEnabled(experimentsConfig)) {
            return impl.get()
        }
        return MiniappView.Stub
    }

    fun provideMentionSuggestBrick(
        activity: Activity,
        chatRequest: ChatRequest,
        calcCurrentUserWorkflowUseCase: CalcCurrentUserWorkflowUseCase,
        getMentionSuggestUseCase: GetMentionSuggestUseCase,
        getUserBadgesUseCase: GetUserBadgesUseCase,
        displayUserObservable: DisplayUserObservable,
        mentionSuggestReporter: MentionSuggestReporter,
        getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
        statusesFeatureToggle: LazyProvider<StatusesToggle>,
        inputHeightState: ChatInputHeightState,
    ): MentionSuggestBrick {
        // The arguments are passed by position and are not in the same order as the parameters
        // above. The status use case comes before the badges use case, and the toggle comes before
        // the user observable. Keep this order matched to the MentionSuggestBrick constructor when
        // editing.
        return MentionSuggestBrick(
            activity,
            chatRequest,
            calcCurrentUserWorkflowUseCase,
            getMentionSuggestUseCase,
            getDisplayUserStatusUseCase,
            getUserBadgesUseCase,
            statusesFeatureToggle,
            displayUserObservable,
            mentionSuggestReporter,
            inputHeightState
        )
    }

    /**
     * Every create call builds a new component from its parent, so no builder state is shared
     * between view holders.
     */
    private class TimelineViewHolderFactory(
        val holderComponentBuilder: TimelineMessageBuilder.TimelineMessageBuilderFactory
    ) : TimelineMessageViewHolderFactory {
        /**
         * Runs create(parent).build() each time; nothing is cached between calls.
         */
        private fun getBuilder(parent: ViewGroup): TimelineMessageBuilder {
            return holderComponentBuilder.create(parent).build()
        }

        /**
         * Each override maps one holder kind to the builder method of the same kind. A new holder
         * kind in the factory interface needs its own line here.
         */
        override fun createIncomingTechnicalHolder(parent: ViewGroup) = getBuilder(parent).incomingTechnicalMessage()
        override fun createIncomingPersonalMeetingEndedHolder(parent: ViewGroup) = getBuilder(parent).incomingPersonalMeetingEndedMessage()
        override fun createOtherFileHolder(parent: ViewGroup) = getBuilder(parent).otherFileMessage()
        override fun createOtherGalleryHolder(parent: ViewGroup) = getBuilder(parent).otherGallery()
        override fun createOtherImageHolder(parent: ViewGroup) = getBuilder(parent).otherImage()
        override fun createOtherTextHolder(parent: ViewGroup) = getBuilder(parent).otherTextMessage()
        override fun createOtherVoiceHolder(parent: ViewGroup) = getBuilder(parent).otherVoiceMessage()
        override fun createOutgoingTechnicalHolder(parent: ViewGroup) = getBuilder(parent).outgoingTechnicalMessage()
        override fun createOutgoingPersonalMeetingEndedHolder(parent: ViewGroup) = getBuilder(parent).outgoingPersonalMeetingEndedMessage()
        override fun createOwnFileHolder(parent: ViewGroup) = getBuilder(parent).ownFileMessage()
        override fun createOwnGalleryHolder(parent: ViewGroup) = getBuilder(parent).ownGallery()
        override fun createOwnImageHolder(parent: ViewGroup) = getBuilder(parent).ownImage()
        override fun createOwnTextHolder(parent: ViewGroup) = getBuilder(parent).ownTextMessage()
        override fun createOwnVoiceHolder(parent: ViewGroup) = getBuilder(parent).ownVoiceMessage()
        override fun createTechnicalMessageHolder(parent: ViewGroup) = getBuilder(parent).technicalMessage()
        override fun createHiddenMessageHolder(parent: ViewGroup) = getBuilder(parent).hiddenMessage()
        override fun createOtherStickerHolder(parent: ViewGroup) = getBuilder(parent).otherSticker()
        override fun createOwnStickerHolder(parent: ViewGroup) = getBuilder(parent).ownSticker()
        override fun createOtherStubVoiceHolder(parent: ViewGroup) = getBuilder(parent).otherStubVoiceMessage()
        override fun createOwnStubVoiceHolder(parent: ViewGroup) = getBuilder(parent).ownStubVoiceMessage()
        override fun createUnsupportedMessageHolder(parent: ViewGroup) = getBuilder(parent).unsupportedMessage()
        override fun createRemovedMessageHolder(parent: ViewGroup) = getBuilder(parent).removedMessage()
        override fun createModeratedOutHolder(parent: ViewGroup) = getBuilder(parent).moderatedOutMessage()
        override fun createButtonsHolder(parent: ViewGroup) = getBuilder(parent).buttons()
        override fun createDivMessageHolder(parent: ViewGroup) = getBuilder(parent).divMessage()
        override fun createOwnPollHolder(parent: ViewGroup) = getBuilder(parent).ownPollMessage()
        override fun createOtherPollHolder(parent: ViewGroup) = getBuilder(parent).otherPollMessage()
        override fun createOutgoingPersonalMeetingEndedExpandedHolder(parent: ViewGroup) = getBuilder(parent).outgoingPersonalMeetingEndedMessageExpanded()
        override fun createIncomingPersonalMeetingEndedExpandedHolder(parent: ViewGroup) = getBuilder(parent).incomingPersonalMeetingEndedMessageExpanded()
    }
}
