package com.yandex.messaging.internal.view.timeline

import android.view.ViewGroup
import com.yandex.images.ImageManager
import com.yandex.messaging.analytics.msgsent.MessageSentAnalytics
import com.yandex.messaging.analytics.msgsent.MessageSentReporter
import com.yandex.messaging.audio.AudioPlaylistProvider
import com.yandex.messaging.audio.PlayerHolder
import com.yandex.messaging.chat.attachments.YaDiskSpaceErrorInteractor
import com.yandex.messaging.domain.poll.GetPollInfoUseCase
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.TechnicalMessageObservable
import com.yandex.messaging.internal.UnsupportedMessageObservable
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.view.input.GetQuoteUseCase
import com.yandex.messaging.internal.view.timeline.overlay.TimelineMessageDecorations
import com.yandex.messaging.internal.view.timeline.translations.MessageTextTranslationHelper
import com.yandex.messaging.ui.yadisk.AskDiskSpaceDialog

import unnamed.UnsupportedMessageReporter
import unnamed.FileCacheHelper
import unnamed.SizeResolver
import unnamed.TimelineItemOffsets
import unnamed.AppFeatures
import unnamed.MessengerNavigator
import unnamed.SpanApplier
import unnamed.MediaViewerManager
import unnamed.PollVoteProgressUseCase
import unnamed.CoroutineScopeFactory
import unnamed.LazyProvider
import unnamed.PollVotersBrick
import unnamed.DisplayUserObservable
import unnamed.FileIconProvider
import unnamed.ClipboardController
import unnamed.ChatTimelineView
import unnamed.ExperimentalSpanCreatorFactory
import unnamed.DateFormatter
import unnamed.CallHelper
import unnamed.MessageErrorsObservable
import unnamed.ExperimentConfig
import unnamed.MessengerAnalytics

/**
 * Holds the services the timeline needs as one constructor argument. Every parameter is non-null
 * and has no default, so each call site must pass all of them, and a new parameter without a
 * default breaks every caller. Properties are val, so the references never change after
 * construction, though the objects they point to may still change. This is a plain class, not a
 * data class, so equality is by identity and there is no copy. Some names differ from their
 * declared types, and the type decides what callers can use. overlayController and
 * messageTextTranslationHelper hold factories, not ready instances.
 */
class TimelineDependencies(
    val container: ViewGroup,
    val analytics: MessengerAnalytics,
    val router: MessengerNavigator,
    val authorizationObservable: AuthorizationObservable,
    val experimentConfig: ExperimentConfig,
    val sendMessageTimeProfiler: MessageSentAnalytics,
    val messageSentReporter: MessageSentReporter,
    val fileProgressObservable: FileProgressObservable,
    val overlayController: TimelineMessageDecorations.Factory,
    val spanFormatter: SpanApplier,
    val textFormatterFactoryImpl: ExperimentalSpanCreatorFactory,
    val displayUserObservable: DisplayUserObservable,
    val fileIcons: FileIconProvider,
    val spannableMessageObservable: SpannableMessageObservable,
    val imageManager: LazyProvider<ImageManager>,
    val dateFormatter: DateFormatter,
    val coroutineScopes: CoroutineScopeFactory,
    val messageErrorsObservable: MessageErrorsObservable,
    val sizeCalculator: SizeResolver,
    val callHelper: CallHelper,
    val callViewHolderLongClickHandler: CallPermissionChecker,
    val technicalMessageObservable: TechnicalMessageObservable,
    val yaDiskSpaceErrorInteractor: YaDiskSpaceErrorInteractor,
    val askDiskSpaceDialog: AskDiskSpaceDialog,
    val cacheManager: FileCacheHelper,
    val getPollVotePendingStateUseCase: PollVoteProgressUseCase,
    val pollRecentVotersBrick: PollVotersBrick,
    val getPollInfoUseCase: GetPollInfoUseCase,
    val playerHolder: PlayerHolder,
    val playlistFactory: AudioPlaylistProvider,
    val divMessagesViewController: ChatTimelineView,
    val unsupportedMessageObservable: UnsupportedMessageObservable,
    val unsupportedMessageReporter: UnsupportedMessageReporter,
    val messageTextTranslationHelper: MessageTextTranslationHelper.Factory,
    val clipboardController: ClipboardController,
    val sdkFeatures: AppFeatures,
    val mediaViewerManager: MediaViewerManager,
    val timelineItemOffsets: TimelineItemOffsets,
    val getQuoteUseCase: GetQuoteUseCase,
)
