/*
 * Gives a host app its way into the messenger SDK: it builds chat and chat-list fragments,
 * forwards account and cloud-token events, and routes links to the messenger screen. It also
 * exposes unread-count flows and creates cross-profile subscriptions. The SDK component is created
 * on first use, and the links feature object is read from it, so the first call to almost any
 * method initializes the SDK. Most public methods report a tech analytics event before delegating
 * to that component.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.isolated.IsolatedChatConfig
import com.yandex.messaging.isolated.MessengerChatFragment
import com.yandex.messaging.isolated.MessengerChatListFragment
import com.yandex.messaging.links.LinkParseResult
import com.yandex.messaging.links.parse
import com.yandex.messaging.sdk.ChatFilterParams
import com.yandex.messaging.sdk.SdkComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yandex.messaging.sync.CrossProfileLazySyncSubscription
import com.yandex.messaging.sync.CrossProfilePersonalGuidUseCase
import com.yandex.messaging.ui.timeline.ChatTimelineParams

class MessengerLauncher(private val context: Context) {
    /**
     * SdkComponentHolder.initialize runs on first access only, and its result is cached for this
     * launcher; Kotlin's default lazy is synchronized, so concurrent first calls still initialize
     * once.
     */
    private val sdkComponent = lazy { createSdkComponent() }
    /**
     * Reading this also forces sdkComponent, because the features object is taken from the SDK
     * component.
     */
    private val linksComponent =  lazy { createLinksComponent() }

    private val messengerSdkComponent: SdkComponent
        get() = sdkComponent.value

    private val messengerLinksComponent: AppFeatures
        get() = linksComponent.value

    private fun createSdkComponent(): SdkComponent = SdkComponentHolder.initialize(context)

    private fun createLinksComponent(): AppFeatures = messengerSdkComponent.appFeatures

    //region Opening chat & chatlist screens
    fun createChatListFragment(
        source: ChatSource,
        enableChatItemMenu: Boolean = false,
        enableCompactMode: Boolean? = null,
        filterBy: ChatFilterParams? = null
    ): MessengerChatListFragment {
        val analytics = messengerSdkComponent.analytics
        analytics.reportEvent("tech_create_chatlist_fragment", "source", source)
        return MessengerChatListFragment().apply {
            // The options travel as the fragment's arguments Bundle, which the fragment system
            // keeps when the fragment is recreated.
            arguments = ChatListFragmentArgs(source, enableChatItemMenu, enableCompactMode, filterBy).toBundle()
        }
    }

    fun createChatFragment(
        source: ChatSource,
        chatRequest: ChatRequest,
        config: IsolatedChatConfig,
        supportContextJson: String?,
        initialText: String?
    ): MessengerChatFragment {
        val analytics = messengerSdkComponent.analytics
        analytics.reportEvent("tech_create_chat_fragment", "chat", chatRequest.logId(), "source", source)
        return MessengerChatFragment().apply {
            arguments = ChatTimelineParams(
                source,
                chatRequest,
                initialText,
                supportContextJson = supportContextJson,
                isolatedChatConfig = config
            ).toBundle()
        }
    }
    //endregion

    //region Notify about events
    fun onAccountChanged(authUid: AuthUid?) {
        val analytics = messengerSdkComponent.analytics
        // env is null when authUid is null or has no environment, and is reported as null; a null
        // authUid is still passed on to setAuthUid.
        val env = authUid?.environment?.name
        analytics.reportEvent("tech_account_changed", "env", env)
        // The auth change runs inside the block given to profileHolder.invoke, as the token
        // refresh below does.
        messengerSdkComponent.profileHolder.invoke { it.getAuthController().setAuthUid(authUid) }
    }

    fun refreshCloudToken() {
        messengerSdkComponent.analytics.reportEvent("tech_cloud_token_refresh")
        messengerSdkComponent.profileHolder.invoke { it.cloudTokenRefresher().refresh() }
    }
    //endregion

    //region Links routing
    fun isMessengerLink(uri: Uri): Boolean =
        if (messengerLinksComponent.isMessengerAvailable) {
            // This when has no else branch, so every kind of LinkParseResult must be listed for it
            // to compile; only a chat link counts, and nothing is parsed when the messenger is
            // unavailable.
            when (messengerSdkComponent.linkParser.parse(ChatSource.LinkCheck, uri)) {
                LinkParseResult.NotALink, LinkParseResult.Unsupported -> false
                is LinkParseResult.ChatLink -> true
            }
        } else false

    fun openLinkInMessenger(uri: Uri, source: ChatSource?): Boolean =
        if (messengerLinksComponent.checkMessengerAvailable()) {
            // Availability is checked here through checkMessengerAvailable(), not the
            // isMessengerAvailable property that isMessengerLink reads; only a parsed chat link
            // opens the screen and returns true.
            when (val linkInfo = messengerSdkComponent.linkParser.parse(ChatSource.LinkCheck, uri)) {
                LinkParseResult.NotALink, LinkParseResult.Unsupported -> false
                is LinkParseResult.ChatLink -> {
                    // A null source is both reported and passed on as ChatSource.ByLink; openChat
                    // receives the original uri, not the parse result.
                    val analyticsChatSource = source ?: ChatSource.ByLink
                    messengerSdkComponent.analytics.reportEvent(
                        "tech_messenger_opened_by_link", "source", analyticsChatSource.value)
                    openChat(uri, analyticsChatSource)
                    true
                }
            }
        } else false
    /**
     * Opens the link's chat in the messenger screen from any context: the screen parses the link
     * again, with [source] as its open source.
     */
    private fun openChat(uri: Uri, source: ChatSource) {
        val intent = Intent(context, MessengerActivity::class.java)
            .setData(uri)
            .putExtra("Messaging.Arguments.Source", source.value)
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
    //endregion

    //region Observing unread counters
    fun getAllUnreadCount(filter: ChatFilterParams? = null): Flow<UnreadMessageCount> {
        // Only whether a filter was given is logged, not its contents.
        messengerSdkComponent.analytics
            .reportEvent("tech_all_unread_count", "filter", filter != null)
        return messengerSdkComponent.crossProfileUnreadCountUseCase.getAllUnreadCount(filter)
    }

    fun getChatUnreadCount(chatRequest: ChatRequest): Flow<ChatUnreadMessageCount> {
        messengerSdkComponent.analytics
            .reportEvent("tech_chat_unread_count", "chat", chatRequest.logId())
        return messengerSdkComponent.crossProfileChatUnreadCountUseCase.getChatUnreadCount(chatRequest)
    }
    //endregion

    //region Cross-profile subscriptions
    fun createLazySyncSubscription(): Subscription {
        // A MessengerComponentProvider is built only to read platformId for the event; the
        // subscription itself depends only on profileHolder.
        val platformId = MessengerComponentProvider(context).platformId
        messengerSdkComponent.analytics.reportEvent("tech_request_lazy_synchronize", "hostName", platformId)
        return CrossProfileLazySyncSubscription(messengerSdkComponent.profileHolder)
    }

    fun subscribePersonalGuid(enforce: Boolean = true, listener: (String?) -> Unit): Subscription {
        val analytics = messengerSdkComponent.analytics
        analytics.reportEvent("tech_subscribe_guid_start", "enforce", enforce)
        // The start event is reported once per subscribe call, while this wrapper reports the
        // finish event on each delivery, just before handing the guid to listener.
        val resultProxy = { guid: String? ->
            messengerSdkComponent.analytics.reportEvent("tech_subscribe_guid_finish", "enforce", enforce)
            listener(guid)
        }
        // The same enforce flag is logged with both events and passed to the use case; the
        // Subscription returned is whatever subscribe gives back.
        return CrossProfilePersonalGuidUseCase(
            messengerSdkComponent.coroutineDispatchers, messengerSdkComponent.profileHolder, enforce).subscribe(resultProxy)
    }
    //endregion
}
