/*
 * Supplies the factory and binding methods for the isolated chat graph. It uses no-op defaults for
 * navigation and a hidden toolbar. It turns IsolatedChatConfig into a ChatViewConfig, and it wraps
 * the default message actions listener in the isolated one. IsolatedRouter is exposed as
 * MessengerNavigator by both provideRouter and bindRouter. Other methods either pass values
 * through, such as the fragment lifecycle and the timeline controller, or adapt them, such as
 * deletion.
 */
package com.yandex.messaging.isolated

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.yandex.messaging.internal.view.timeline.ChatTimelineViewController
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.timeline.TimelineUserActions
import com.yandex.messaging.ui.toolbar.MessengerToolbarUi
import com.yandex.messaging.video.VideoPlayerController
import unnamed.ChatActions
import unnamed.ChatViewConfig
import unnamed.DeferredResultActivityHost
import unnamed.DeleteMessagesHandler
import unnamed.IntentUriHandler
import unnamed.IsolatedMessageActionsListener
import unnamed.MediaViewerLauncher
import unnamed.MessageActionsListener
import unnamed.MessagingConfiguration
import unnamed.MessengerNavigator
import unnamed.ReturnIntentProvider
import unnamed.TranslationAvailability
import unnamed.TranslatorConfig

object IsolatedChatModule {
    /**
     * A new DeferredResultActivityHost is created for each call from the Activity passed in.
     */
    fun provideScope(activity: Activity): DeferredResultActivityHost {
        return DeferredResultActivityHost(activity)
    }

    /**
     * Default delegate for graphs that do not supply one. Timeline navigation is dropped.
     */
    fun provideNavigationDelegate(): IsolatedRouter.NavigationDelegate {
        return EmptyNavigationDelegate()
    }

    /**
     * The toolbar is hidden, and back navigation is off.
     */
    fun provideToolbarUi(): MessengerToolbarUi.Config = ToolbarState()

    /**
     * The same IsolatedRouter instance is handed again through bindRouter.
     */
    fun provideRouter(router: IsolatedRouter): MessengerNavigator = router

    fun provideLifecycle(fragment: Fragment): Lifecycle = fragment.lifecycle

    /**
     * Adapts deletion requests to TimelineUserActions, so the messages passed to the handler go
     * straight to deleteMessages.
     */
    fun provideUserActionsHandler(userActions: TimelineUserActions): DeleteMessagesHandler =
        DeleteMessagesHandler { userActions.deleteMessages(it) }

    /**
     * Strike-through selection, pinned messages and threads are always false. The other flags are
     * copied from the isolated config and its gesture config. For example, a config with a
     * translatorConfig while auto-translate is off gives translatorConfig = null, and a null
     * translatorConfig also stays null.
     */
    fun provideChatViewConfig(
        isolatedChatConfig: IsolatedChatConfig,
        translationsFeatures: TranslationAvailability,
    ): ChatViewConfig = ChatViewConfig(
        strikeSelectedMessages = false,
        showPinnedMessages = false,
        showEmojiButton = isolatedChatConfig.showEmojiButton,
        showInput = isolatedChatConfig.showInput,
        showScrollToBottomFab = isolatedChatConfig.showScrollToBottomFab,
        isSwipeToReplyEnabled = isolatedChatConfig.timelineGestureConfig.isSwipeEnabled,
        isDoubleTapReactionEnabled = isolatedChatConfig.timelineGestureConfig.isDoubleTapEnabled,
        isLongTapMenuEnabled = isolatedChatConfig.timelineGestureConfig.isLongPressEnabled,
        showAttachmentButton = isolatedChatConfig.showAttachmentButton,
        fadingEdgeEnabled = isolatedChatConfig.fadingEdgeEnabled,
        fadingEdgeLength = isolatedChatConfig.fadingEdgeLength,
        allowMakeStarredMessages = isolatedChatConfig.allowMakeStarredMessages,
        showThreads = false,
        // The translator is configured only when translations are available.
        translatorConfig = isolatedChatConfig.translatorConfig
            ?.takeIf { translationsFeatures.isAutoTranslateEnabled() }
            ?.run { TranslatorConfig(languageCode, supportedLanguageCodes) },
        showMetadataPanel = isolatedChatConfig.showMetadataPanel
    )

    /**
     * Returns an IsolatedMessageActionsListener that receives the default listener together with
     * the fragment, the handlers and the view config used to handle message actions.
     */
    fun provideTimelineController(
        fragment: Fragment,
        uriHandler: IntentUriHandler,
        default: MessageActionsListener,
        returnIntentProvider: ReturnIntentProvider,
        videoPlayerController: VideoPlayerController,
        chatViewConfig: ChatViewConfig,
        messagingConfiguration: MessagingConfiguration,
        fileClickHandler: MediaViewerLauncher,
        chatActions: ChatActions
    ): MessageActionsListener = IsolatedMessageActionsListener(
        fragment,
        uriHandler,
        default,
        returnIntentProvider,
        videoPlayerController,
        chatViewConfig,
        messagingConfiguration,
        fileClickHandler,
        chatActions
    )

    fun bindRouter(isolatedRouter: IsolatedRouter): MessengerNavigator = isolatedRouter

    /**
     * Identity binding that exposes the ChatTimelineViewController instance under its own type.
     */
    fun bindTimelineView(
        impl: ChatTimelineViewController
    ): ChatTimelineViewController = impl

    /**
     * onNavigate ignores its arguments, so a graph using this delegate never leaves the current
     * screen on timeline requests.
     */
    class EmptyNavigationDelegate : IsolatedRouter.NavigationDelegate {
        override fun onNavigate(arguments: ChatTimelineParams) = Unit
    }

    /**
     * Fixed config that reports an invisible toolbar with back disabled.
     */
    class ToolbarState : MessengerToolbarUi.Config {
        override fun isVisible(): Boolean = false

        override fun isBackEnabled(): Boolean = false
    }
}
