/*
 * Supplies chat-screen dependencies: fixed timeline options, the send-message facade exposed as a
 * composer listener, a factory for timeline view holders, a mini-app view chosen by an experiment
 * flag, and a mention-suggest brick assembled from its use cases. The providers share no state.
 * The holder factory builds a fresh component from the parent view for each holder it creates.
 */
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
import com.yandex.messaging.miniapps.view.MiniAppBrick

class ChatViewModule {

    fun provideTimelineOptions(): TimelineOptions {
        // Both flags are fixed here, so every timeline built through this module gets the same
        // options.
        return TimelineOptions(true, false)
    }

    fun provideSendMessageFacade(impl: TimelineSendMessageFacade): MessageComposerListener {
        // The same facade instance is handed out under the listener type, so callers of either
        // type share it.
        return impl
    }

    fun provideTimelineViewHolderFactory(
        builder: TimelineMessageBuilder.TimelineMessageBuilderFactory
    ): TimelineMessageViewHolderFactory {
        return TimelineViewHolderFactory(builder)
    }

    fun provideMiniAppEmbedded(
        experimentsConfig: ExperimentConfig,
        impl: LazyProvider<MiniAppBrick>
    ): MiniappView {
        // When the experiment is off, the lazy provider is never asked, so no mini-app brick is
        // created and the stub stands in.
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
        // Arguments follow the constructor's order, which differs from this method's. The status
        // use case and the statuses toggle come right after the mention suggest use case, ahead of
        // the badges use case, so keep positions matched when adding one.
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
     * Adapts the builder factory to the holder factory interface; each override delegates to one
     * method of a newly built builder.
     */
    private class TimelineViewHolderFactory(
        val holderComponentBuilder: TimelineMessageBuilder.TimelineMessageBuilderFactory
    ) : TimelineMessageViewHolderFactory {
        private fun getBuilder(parent: ViewGroup): TimelineMessageBuilder {
            // Nothing is cached: every call creates and builds a new component from the given
            // parent.
            return holderComponentBuilder.create(parent).build()
        }

        /**
         * Call technical messages use the builder's technical-message holders, while the plain
         * technical kinds below use the personal-meeting-ended holders.
         */
        override fun incomingCallTechnicalMessage(parent: ViewGroup) = getBuilder(parent).incomingTechnicalMessage()
        override fun incomingTechnicalMessage(parent: ViewGroup) = getBuilder(parent).incomingPersonalMeetingEndedMessage()
        override fun otherFileMessage(parent: ViewGroup) = getBuilder(parent).otherFileMessage()
        override fun otherGallery(parent: ViewGroup) = getBuilder(parent).otherGallery()
        override fun otherImage(parent: ViewGroup) = getBuilder(parent).otherImage()
        override fun foreignMessage(parent: ViewGroup) = getBuilder(parent).otherTextMessage()
        override fun otherVoiceMessage(parent: ViewGroup) = getBuilder(parent).otherVoiceMessage()
        override fun outgoingCallTechnicalMessage(parent: ViewGroup) = getBuilder(parent).outgoingTechnicalMessage()
        override fun outgoingTechnicalMessage(parent: ViewGroup) = getBuilder(parent).outgoingPersonalMeetingEndedMessage()
        override fun ownFileMessage(parent: ViewGroup) = getBuilder(parent).ownFileMessage()
        override fun ownGallery(parent: ViewGroup) = getBuilder(parent).ownGallery()
        override fun ownImage(parent: ViewGroup) = getBuilder(parent).ownImage()
        override fun ownMessage(parent: ViewGroup) = getBuilder(parent).ownTextMessage()
        override fun ownVoiceMessage(parent: ViewGroup) = getBuilder(parent).ownVoiceMessage()
        override fun technicalMessage(parent: ViewGroup) = getBuilder(parent).technicalMessage()
        override fun hiddenMessage(parent: ViewGroup) = getBuilder(parent).hiddenMessage()
        override fun otherSticker(parent: ViewGroup) = getBuilder(parent).otherSticker()
        override fun ownSticker(parent: ViewGroup) = getBuilder(parent).ownSticker()
        override fun otherStubVoiceMessage(parent: ViewGroup) = getBuilder(parent).otherStubVoiceMessage()
        override fun ownStubVoiceMessage(parent: ViewGroup) = getBuilder(parent).ownStubVoiceMessage()
        override fun unsupportedMessage(parent: ViewGroup) = getBuilder(parent).unsupportedMessage()
        override fun removedMessage(parent: ViewGroup) = getBuilder(parent).removedMessage()
        override fun moderatedOutMessage(parent: ViewGroup) = getBuilder(parent).moderatedOutMessage()
        override fun buttons(parent: ViewGroup) = getBuilder(parent).buttons()
        override fun divMessage(parent: ViewGroup) = getBuilder(parent).divMessage()
        override fun ownPollMessage(parent: ViewGroup) = getBuilder(parent).ownPollMessage()
        override fun otherPollMessage(parent: ViewGroup) = getBuilder(parent).otherPollMessage()
        /**
         * The V2 kinds map to the expanded personal-meeting-ended holders.
         */
        override fun outgoingTechnicalMessageV2(parent: ViewGroup) = getBuilder(parent).outgoingPersonalMeetingEndedMessageExpanded()
        override fun incomingTechnicalMessageV2(parent: ViewGroup) = getBuilder(parent).incomingPersonalMeetingEndedMessageExpanded()
    }
}
