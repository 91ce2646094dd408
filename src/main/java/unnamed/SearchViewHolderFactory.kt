/*
 * Builds the view holders for global search results, with one create method per row kind. The
 * constructor gathers every dependency the holders need, and each create method passes on only the
 * subset its holder uses. Adding a dependency to a holder therefore means adding it to this
 * constructor too. Chat and user rows inflate the same complex chat-item layout through the system
 * LayoutInflater, while message rows use ViewInflater with their own layout. Click listeners come
 * with each call rather than from the constructor.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.yandex.messaging.chat.GetOnlineStatusByChatRequestUseCase
import com.yandex.messaging.domain.GetChatBadgesUseCase
import com.yandex.messaging.domain.GetUserBadgesUseCase
import com.yandex.messaging.domain.personal.organization.employee.GetEmployeeInfoUseCase
import com.yandex.messaging.domain.personal.organization.employee.GuestIsDeletedUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.GetUserInfoUseCase
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.ui.globalsearch.recycler.ChatViewHolder
import com.yandex.messaging.ui.globalsearch.recycler.MessageViewHolder
import com.yandex.messaging.ui.globalsearch.recycler.UserViewHolder
import com.yandex.messaging.user.GetUserOnlineStatusUseCase

/**
 * Every dependency is held for the factory's lifetime and shared by all holders it creates. For
 * example, one CoroutineScopes instance goes to both chat and user holders.
 */
class SearchViewHolderFactory(
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val chatViewDataProvider: ChatViewDataProvider,
    private val displayUserObservable: DisplayUserObservable,
    private val messageObservable: SpannableMessageObservable,
    private val getOnlineStatusUseCase: GetOnlineStatusByChatRequestUseCase,
    private val getUserOnlineStatusUseCase: GetUserOnlineStatusUseCase,
    private val lastSeenDateFormatter: LastSeenFormatter,
    private val carouselBuilder: UserCarouselBuilderFactory.UserCarouselBuilder,
    private val router: MessengerNavigator,
    private val coroutineScopes: CoroutineScopes,
    private val hasMeetingInChatUseCase: HasMeetingInChatUseCase,
    private val getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
    private val getDisplayStatusTextUseCase: StatusTextFormatter,
    private val statusesFeatureToggle: LazyProvider<StatusesToggle>,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
    private val guestIsDeletedUseCase: GuestIsDeletedUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val getUserBadgesUseCase: GetUserBadgesUseCase,
    private val getChatBadgesUseCase: GetChatBadgesUseCase,
    private val formatter: AvatarCacheProvider,
) {
    /**
     * Loading rows need nothing beyond the parent.
     */
    fun createLoadingViewHolder(parent: ViewGroup) = LoadingViewHolder(parent)

    /**
     * Banner and invite rows both build a SearchEmptyViewHolder with the same arguments, so they
     * differ only in the listener the caller passes.
     */
    fun createBannerViewHolder(parent: ViewGroup, clickListener: ClickListener) =
        SearchEmptyViewHolder(parent, clickListener)

    /** The invite row ("nothing found": a tap shares the invite) and a section's header. */
    fun createInviteViewHolder(parent: ViewGroup, clickListener: ClickListener) =
        SearchEmptyViewHolder(parent, clickListener)

    fun createHeaderViewHolder(parent: ViewGroup) = GlobalSearchHeaderViewHolder(parent)

    /**
     * Carousel holders get the shared carousel builder and router instead of a click listener.
     */
    fun createCarouselViewHolder(parent: ViewGroup) =
        CarouselViewHolder(parent, carouselBuilder, router)

    /**
     * Passing parent with attachToRoot false applies the parent's layout params but returns the
     * inflated item itself rather than the parent.
     */
    fun createChatViewHolder(parent: ViewGroup, clickListener: ClickListener): ChatViewHolder {
        return ChatViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.msg_b_chat_item_complex, parent, false),
            chatViewDataProvider,
            getChatInfoUseCase,
            getOnlineStatusUseCase,
            lastSeenDateFormatter,
            clickListener,
            coroutineScopes,
            hasMeetingInChatUseCase,
            getChatBadgesUseCase,
        )
    }

    /**
     * Uses the same layout as chat rows but binds it with user, status, employee, organization and
     * badge use cases. statusesFeatureToggle is passed on as a LazyProvider, so it is not resolved
     * here.
     */
    fun createUserViewHolder(parent: ViewGroup, clickListener: ClickListener): UserViewHolder {
        return UserViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.msg_b_chat_item_complex, parent, false),
            displayUserObservable,
            getUserOnlineStatusUseCase,
            clickListener,
            getDisplayUserStatusUseCase,
            getDisplayStatusTextUseCase,
            statusesFeatureToggle,
            getEmployeeInfoUseCase,
            guestIsDeletedUseCase,
            getCurrentOrganizationUseCase,
            getUserBadgesUseCase,
            coroutineScopes
        )
    }

    /**
     * Message rows use their own layout through ViewInflater and receive the AvatarCacheProvider
     * held in formatter.
     */
    fun createMessageViewHolder(parent: ViewGroup, clickListener: ClickListener): MessageViewHolder {
        return MessageViewHolder(
            ViewInflater.inflate(parent, R.layout.msg_b_chat_item_global_search_message),
            chatViewDataProvider,
            getUserInfoUseCase,
            messageObservable,
            clickListener,
            formatter,
            getChatBadgesUseCase,
        )
    }
}
