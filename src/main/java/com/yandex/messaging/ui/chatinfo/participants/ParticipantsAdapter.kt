/*
 * Shows one participant section as a concatenated list of a title row, the user list and a one-row
 * loading footer, added in that order. The participants source pushes lists into
 * onParticipantsChanged once loadParticipants subscribes. When the footer's row attaches, the
 * footer calls onDetach, which starts search-state observation. That observation lasts until the
 * next list arrives, or until cancelLoading or onRefresh drops it. Two delegate-backed fields hold
 * these subscriptions, and a null value is what lets the next subscription open.
 */
package com.yandex.messaging.ui.chatinfo.participants

import android.content.Context
import android.util.Range
import android.view.View
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.ui.userlist.UserListAdapter
import com.yandex.messaging.ui.userlist.UserListConfiguration
import unnamed.BusinessItemCallbacks
import unnamed.ParticipantsListListener
import unnamed.CloseableDelegate
import unnamed.ConcatenatingAdapter
import unnamed.CoroutineScopes
import unnamed.Disposable
import unnamed.ListItemViewHolderFactory
import unnamed.ProgressState
import unnamed.SilentLoadingStrategy
import unnamed.StepCounter
import unnamed.TitleRowAdapter
import unnamed.TypefaceProvider
import unnamed.UrlOpener
import unnamed.UserListComponent
import unnamed.ViewHolderFactory

class ParticipantsAdapter(
    userListComponentBuilder: UserListComponent.Builder, titleRes: Int, viewTypeGenerator: StepCounter,
    private val manager: ParticipantsSource,
    coroutineScopes: CoroutineScopes,
    buttonBehaviour: ProgressState,
    private val typefaceProvider: TypefaceProvider,
    private val groupWithTitleDelegate: ParticipantsListListener,
    private val userListConfiguration: UserListConfiguration,
    permissionManager: PermissionManager? = null,
    private val silentLoading: Boolean = false,
) : ConcatenatingAdapter(), ParticipantsSource.ParticipantsListener, ParticipantsFooterAdapter.AttachListener {

    /**
     * Participants subscription. While it is non-null, loadParticipants does not subscribe again,
     * and only clearParticipants sets it back to null.
     */
    private var disposable: Disposable? by CloseableDelegate()

    /**
     * Search-state subscription opened from onDetach. cancelLoading, onRefresh and every
     * onParticipantsChanged set it to null, so the next footer attach can open a fresh one.
     */
    private var currentLoading: Disposable? by CloseableDelegate()

    private val rangeStart: Int
    private val userListAdapter: UserListAdapter
    private val listBrick: TitleRowAdapter
    private val loadingAdapter: ParticipantsFooterAdapter

    init {
        rangeStart = this@ParticipantsAdapter.userListConfiguration.itemViewTypeOffset
        // User-row clicks and selection changes go to the list listener, and link clicks open
        // through UrlOpener with the supplied context.
        userListAdapter = userListComponentBuilder
            .withConfiguration(userListConfiguration)
            .withCallbacks(object : BusinessItemCallbacks {
                override fun onLinkClicked(context: Context, url: String) {
                    UrlOpener.open(context, url)
                }

                override fun onItemClicked(item: BusinessItem) {
                    groupWithTitleDelegate.onItemClick(item)
                }

                override fun onItemSelectionChanged(item: BusinessItem, isSelected: Boolean) {
                    groupWithTitleDelegate.onItemSelectionChanged(item, isSelected)
                }
            })
            .withPermissionManager(permissionManager)
            .build()
            .adapter()
        // Two more ids come from the shared counter here, title first and footer second. Swapping
        // these calls swaps the ids the two adapters get.
        val listId = viewTypeGenerator.advance()
        // the title row owns the 100 view types that follow the user list offset
        listBrick = TitleRowAdapter(listId, Range.create(rangeStart, rangeStart + 100), titleRes, coroutineScopes, buttonBehaviour, typefaceProvider)
        val viewHolderFactory: ViewHolderFactory =
            if (silentLoading) SilentLoadingStrategy else ListItemViewHolderFactory
        val loadingAdapterId = viewTypeGenerator.advance()
        loadingAdapter =
            ParticipantsFooterAdapter(loadingAdapterId, viewHolderFactory, this)
        // The add order fixes the screen order: title, then users, then footer.
        addAdapter(listBrick)
        addAdapter(userListAdapter)
        addAdapter(loadingAdapter)
        // In silent mode the title starts hidden, and onParticipantsChanged shows it only once a
        // non-empty list arrives.
        if (silentLoading)
            listBrick.setVisibility(View.GONE)
    }

    /**
     * Subscribes only once, but calls onHide on every call, including repeat calls.
     */
    fun loadParticipants() {
        if (disposable == null) {
            disposable = manager.observeParticipants(this)
        }
        groupWithTitleDelegate.onHide()
    }

    /**
     * Called by the footer adapter when its row attaches, not when it detaches. It opens
     * search-state observation only if none is open.
     */
    override fun onDetach() {
        if (currentLoading == null) {
            currentLoading = manager.observeSearchState(this)
        }
    }

    /**
     * Calls onShow, then drops the search-state subscription so the next footer attach opens a new
     * one.
     */
    fun cancelLoading() {
        groupWithTitleDelegate.onShow()
        currentLoading = null
    }

    /**
     * Drops search-state observation and unhooks this adapter from the footer, so later attaches
     * no longer reach onDetach. It then removes the footer row from the concatenation.
     */
    override fun onRefresh() {
        currentLoading = null
        loadingAdapter.detachListener()
        removeAdapter(loadingAdapter)
    }

    /**
     * Drops the participants subscription, so a later loadParticipants subscribes again, and
     * clears the title row's controller.
     */
    fun clearParticipants() {
        disposable = null
        listBrick.clearController()
    }

    /**
     * Stores the chat and the admin uuid set, then marks every user row changed so the rows rebind
     * with them. Positions are relative to the user list adapter.
     */
    fun updateChatInfo(chatInfo: ChatInfo, admins: Set<String>) {
        userListAdapter.setChat(chatInfo)
        userListAdapter.setUuidSet(admins)
        userListAdapter.notifyItemRangeChanged(0, userListAdapter.getItemCount())
    }

    fun updateSubtitleMode(isUserCorporate: Boolean) {
        // Only corporate users get the configured preference. Corporate with OrganizationInfo
        // gives OrganizationInfo, corporate with no preference gives Status, and non-corporate
        // always gives Status.
        val mode = if (isUserCorporate) userListConfiguration.preferredSubtitleInfoMode ?: SubtitleInfoMode.Status else SubtitleInfoMode.Status
        userListAdapter.setSubtitleInfoMode(mode)
        userListAdapter.notifyItemRangeChanged(0, userListAdapter.getItemCount())
    }

    override fun onParticipantsChanged(participants: List<BusinessItem>) {
        // In silent mode an empty list hides the title and a non-empty one shows it; outside
        // silent mode visibility is left alone.
        if (silentLoading) listBrick.setVisibility(if (participants.isEmpty()) View.GONE else View.VISIBLE)
        // A new list ends any search-state observation. Each item is then wrapped in a
        // ContentItem, and the wrapped items replace the user list contents.
        currentLoading = null
        userListAdapter.setItems(participants.map { UserListAdapter.ContentItem.create(it) })
    }
}
