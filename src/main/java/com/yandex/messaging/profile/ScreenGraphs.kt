package com.yandex.messaging.profile

import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserComponent
import unnamed.MediaBrowserScreen
import unnamed.PhotosBrowserDelegate
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.ui.chatlist.ChatListComponent
import unnamed.ChatListFragmentArgs
import unnamed.DeferredResultActivityHost
import com.yandex.messaging.isolated.ChatItemGraph
import com.yandex.messaging.isolated.GetIsolatedChatListUseCase
import com.yandex.messaging.isolated.IsolatedChatListBrick
import unnamed.ChatListAdapter
import android.app.Activity
import com.yandex.bricks.Brick
import com.yandex.images.PlainImageManager
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserBrick
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserPagerAdapter
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import unnamed.MessengerAnalytics
import unnamed.ChatSource
import unnamed.DateFormatter
import unnamed.ExperimentConfig
import unnamed.MediaBrowserNavigator
import unnamed.MediaBrowserPhotosTab
import unnamed.MediaBrowserUi
import unnamed.MessengerActivityResults
import unnamed.MessengerNavigator
import unnamed.PhotosBrowserAdapter
import unnamed.PhotosBrowserDataReader
import unnamed.PhotosBrowserLoaderProvider
import unnamed.SearchPlaceholderView
import unnamed.ServerMessageBuilder
import unnamed.TitleProgressHolder
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.dialogmenu.BottomSheetDialogMenuUi
import com.yandex.messaging.internal.chat.info.settings.domain.GetChatRightsUseCase
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.ui.chatinfo.mediabrowser.files.FilesBrowserBrick
import unnamed.BottomSheetMenu
import unnamed.ChatActionsImpl
import unnamed.ChatMediaMenu
import unnamed.FileCacheHelper
import unnamed.FileIconProvider
import unnamed.FileOpenHelper
import unnamed.FilesBrowserDataReader
import unnamed.FilesPagedLoaderProvider
import unnamed.MediaFilesAdapter
import unnamed.MediaViewerLauncher
import unnamed.MediaViewerManager
import com.yandex.messaging.ui.chatinfo.mediabrowser.links.LinksBrowserBrick
import unnamed.ClipboardController
import unnamed.LinksBrowserAdapter
import unnamed.LinksPagedLoaderProvider
import unnamed.MediaLinksMapper

/**
 * The builders of the activity's screens (see the README, messaging jobs: A1g). Each accepts its
 * screen's inputs as its fragment hands them over and builds the screen's brick ([ChatList],
 * [MediaBrowser]); an action whose parts have no implementation in the tree fails and names itself.
 */
internal object ScreenGraphs {

    /**
     * The messenger screen's chat list (ChatListComponent.Builder), by hand: the chat list's layout with the profile's
     * stored chats the arguments keep, as the embedded list shows them (IsolatedChatListBrick); its rows open chats
     * through the activity's router.
     */
    class ChatList(
        private val profile: MessengerProfileComponent,
        private val activity: Activity,
        private val router: MessengerNavigator,
    ) : ChatListComponent.Builder {
        private var arguments: ChatListFragmentArgs? = null
        override fun activityHost(activityHost: DeferredResultActivityHost) = this
        override fun arguments(arguments: ChatListFragmentArgs) = apply { this.arguments = arguments }
        override fun build(): ChatListComponent {
            val arguments = checkNotNull(arguments) { "arguments was not called" }
            val brick = IsolatedChatListBrick(
                activity,
                arguments,
                GetIsolatedChatListUseCase(profile.cacheStorage, profile.chatStorageNotifier, profile.dispatchers),
                ChatListAdapter(ChatItemGraph.Factory(profile, activity, router, arguments)),
            )
            return object : ChatListComponent {
                override fun brick() = brick
            }
        }
    }

    /**
     * The media browser of a chat (MediaBrowserComponent.Builder), by hand: its pager holds the photos tab, the
     * chat's image messages paged from the profile's storage and the backend (a photo opens in the fragment's
     * image viewer), the files tab and the links tab, the chat's file and link messages paged the same way.
     */
    class MediaBrowser(
        private val profile: MessengerProfileComponent,
        private val activity: Activity,
        private val router: MessengerNavigator,
        private val activityResults: MessengerActivityResults,
        private val analytics: MessengerAnalytics,
        private val experimentConfig: ExperimentConfig,
    ) : MediaBrowserComponent.Builder {
        private var arguments: MediaBrowserScreen? = null
        private var delegate: PhotosBrowserDelegate? = null
        override fun arguments(arguments: MediaBrowserScreen) = apply { this.arguments = arguments }
        override fun photosBrowserDelegate(delegate: PhotosBrowserDelegate) = apply { this.delegate = delegate }
        override fun permissionManager(permissionManager: PermissionManager) = this
        override fun build(): MediaBrowserComponent {
            val brick = brick(
                checkNotNull(arguments) { "arguments was not called" },
                checkNotNull(delegate) { "photosBrowserDelegate was not called" }
            )
            return object : MediaBrowserComponent {
                override fun mediaBrowserBrick(): Brick = brick
            }
        }

        private fun brick(arguments: MediaBrowserScreen, delegate: PhotosBrowserDelegate): Brick {
            val viewModel = TitleProgressHolder()
            val chatRequest = arguments.chatRequest
            // From a photo the viewer showed: its message in the chat's timeline. The sharing screen takes messages
            // (SharingData), not an image, and the viewer built never asks to resend: sharing one fails, naming it.
            val navigator = object : MediaBrowserNavigator {
                override fun share(data: SharingData.SharingImageData): Unit =
                    throw IllegalStateException("The media browser's image sharing is not wired: SharingData carries no image")
                override fun deleteMessage(ref: LocalMessageRef): Unit =
                    throw IllegalStateException("The media browser's message deletion is not wired: DeleteMessageUseCase is out")
                override fun forward(urls: List<String>): Unit =
                    throw IllegalStateException("The media browser's link forwarding is not wired: SharingData carries no text")
                override fun openUrl(url: String) = router.openUrl(url)
                override fun showMessage(ref: LocalMessageRef) = router.openTimeline(
                    ChatTimelineParams(
                        ChatSource.MediaBrowser, chatRequest,
                        messageRef = ServerMessageRef(ref.originalChatId ?: chatRequest.chatId(), ref.timestamp)
                    )
                )
            }
            val photos = MediaBrowserPhotosTab(
                SearchPlaceholderView(activity),
                PhotosBrowserAdapter(arguments, PlainImageManager(activity), delegate, analytics, DateFormatter(activity), experimentConfig),
                PhotosBrowserLoaderProvider(
                    arguments, profile.cacheStorage, profile.userScopeBridge, profile.database, profile.dispatchers,
                    PhotosBrowserDataReader(profile.database), ServerMessageBuilder()
                ),
                viewModel,
                activityResults,
                navigator,
                chatRequest
            )
            val chatActions = ChatActionsImpl(router, ChatActionsServer(), chatRequest)
            val cacheHelper = FileCacheHelper(activity)
            val mediaViewerManager = MediaViewerManager()
            val files = FilesBrowserBrick(
                SearchPlaceholderView(activity),
                MediaFilesAdapter(
                    FileProgressObservable(), cacheHelper, FileIconProvider(), chatActions, FileOpenHelper(activity, cacheHelper),
                    dagger.Lazy { ChatMediaMenu(chatRequest, BottomSheetMenu(activity, BottomSheetDialogMenuUi(activity)), chatActions, navigator) },
                    navigator, chatRequest, dagger.Lazy { PlainImageManager(activity) },
                    MediaViewerLauncher(router, mediaViewerManager), mediaViewerManager, DateFormatter(activity)
                ),
                FilesPagedLoaderProvider(
                    arguments, profile.cacheStorage, profile.userScopeBridge, profile.database, profile.dispatchers,
                    FilesBrowserDataReader(profile.database), ServerMessageBuilder()
                ),
                viewModel,
                chatRequest,
                GetChatRightsUseCase(profile.getChatInfoUseCase, profile.dispatchers),
                profile.getChatInfoUseCase,
                experimentConfig
            )
            val bottomSheetMenu = dagger.Lazy { BottomSheetMenu(activity, BottomSheetDialogMenuUi(activity)) }
            val links = LinksBrowserBrick(
                SearchPlaceholderView(activity),
                LinksBrowserAdapter(
                    PlainImageManager(activity), ClipboardController(activity), bottomSheetMenu,
                    dagger.Lazy { ChatMediaMenu(chatRequest, bottomSheetMenu.get(), chatActions, navigator) }, navigator,
                    DateFormatter(activity)
                ),
                LinksPagedLoaderProvider(
                    arguments, profile.userScopeBridge, profile.database, profile.cacheStorage, profile.dispatchers,
                    MediaLinksMapper(profile.database), ServerMessageBuilder()
                ),
                viewModel,
                chatRequest,
                GetChatRightsUseCase(profile.getChatInfoUseCase, profile.dispatchers),
                experimentConfig
            )
            return MediaBrowserBrick(
                MediaBrowserUi(activity), viewModel, activity, MediaBrowserPagerAdapter(listOf(photos, files, links)), router, arguments
            )
        }
    }
}
