/*
 * Shows a searchable user list inside a brick, where typed text starts search coroutines and local
 * contacts fill the list while the query is empty, unless search on an empty query is enabled.
 * Search results are stored in searchItems and contacts in contactItems. refreshAdapterItems picks
 * one of these lists, adds permission, empty or invite rows and passes the result to
 * UserListAdapter. Updates about the current organization switch corporate mode, which changes the
 * hint, the subtitle mode and the group titles. onBrickAttach wires every flow and listener, and
 * onBrickDetach removes the listeners and keeps the first visible position for the next attach.
 */
package com.yandex.messaging.ui.userlist

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.contacts.PermissionState
import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.contacts.GetLocalContactListUseCase
import com.yandex.messaging.domain.search.BusinessSearchUseCase
import com.yandex.messaging.extension.view.textChanges
import com.yandex.messaging.internal.GetSuggestUseCase
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.search.SearchItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.SearchQuery
import unnamed.ContactsPermissionController
import unnamed.GetCurrentOrganizationUseCase
import unnamed.Drawables
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.Ids
import unnamed.JobDelegate
import unnamed.Layouts
import unnamed.ListDividerDecoration
import unnamed.PermissionRequestResult
import unnamed.SectionTitleDecoration
import unnamed.Strings
import unnamed.TypefaceProvider
import unnamed.hide
import unnamed.show
import unnamed.setVisible

class UserListWithSearchBrick(
    private val activity: Activity,
    private val getContactListUseCase: GetLocalContactListUseCase,
    private val getSuggestUseCase: GetSuggestUseCase,
    private val getBusinessSearchUseCase: BusinessSearchUseCase,
    private val usersAdapter: UserListAdapter,
    private val contactsPermissionResolver: ContactsPermissionController,
    private val experimentConfig: ExperimentConfig,
    typefaceProvider: TypefaceProvider,
    private val userListConfiguration: UserListConfiguration,
    private val currentOrganizationUseCase: GetCurrentOrganizationUseCase
) : com.yandex.bricks.Brick(), UserListAdapter.Listener {

    /**
     * Holds the latest search coroutine; it is reassigned on each query and set to null when an
     * empty query switches back to contacts.
     */
    private var suggestJob by JobDelegate<Job>()
    /**
     * True whenever the current organization id differs from the personal organization id; read by
     * hint, subtitle, title and row logic.
     */
    private var isCorporate = false
    /**
     * Written on detach and applied on the next attach, so the list reopens near where it was
     * left.
     */
    private var savedScrollPosition: Int? = null

    private val view: View = inflate(activity, Layouts.userListWithSearch)
    private val recyclerView: RecyclerView = view.requireViewById(Ids.userListRecycler)
    private val searchView: EditText = view.requireViewById(Ids.userListSearchInput)
    private val searchProgressBar: ImageView = view.requireViewById(Ids.userListSearchProgress)
    private val iconSearchInputClean: ImageView = view.requireViewById(Ids.userListSearchInputClean)
    private val layoutManager = LinearLayoutManager(view.context)

    private var contactItems: List<UserListAdapter.Item> = emptyList()
    private var searchItems: List<UserListAdapter.Item> = emptyList()

    /**
     * Read once at construction; when true, an empty query still runs a search for "" and the
     * local contact list is never loaded.
     */
    private val useContactsSearch = ExperimentFlags.isSearchOnEmptyQueryEnabled(experimentConfig)
    /**
     * Rotates around its own center, one full turn per 600 ms at constant speed, repeating until
     * updateSearchIcons clears it.
     */
    private val progressAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        interpolator = LinearInterpolator()
        duration = 600L
        repeatCount = Animation.INFINITE
    }

    init {
        recyclerView.adapter = usersAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(ListDividerDecoration(activity, Drawables.userListDivider, 1))
        recyclerView.setPadding(0, 0, 0, userListConfiguration.bottomPadding)
        recyclerView.addItemDecoration(SectionTitleDecoration(activity, typefaceProvider))

        // Clearing the text goes through the textChanges flow below, so it triggers the same
        // empty-query handling as deleting by hand.
        iconSearchInputClean.setOnClickListener {
            searchView.setText("")
        }
    }

    override fun getView(): View {
        return view
    }

    override fun onBrickAttach(savedState: Bundle?) {
        super.onBrickAttach(savedState)
        // The adapter listener and the permission listener are set here and removed in
        // onBrickDetach, so callbacks only arrive while attached.
        usersAdapter.setListener(this)
        if (ExperimentFlags.isContactsEnabled(experimentConfig)) {
            contactsPermissionResolver.setListener(::onPermissionUpdate)
            contactsPermissionResolver.requestContacts(false)
        }

        savedScrollPosition?.let { recyclerView.scrollToPosition(it) }

        // The list is rebuilt on every organization emission, because corporate mode changes the
        // empty row, the invite row and the titles.
        currentOrganizationUseCase.execute(Unit)
            .onEach { applyCorporateMode(it != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID) }
            .launchIn(brickScope)

        // Initial content: either a search for the empty query or the local contact flow, never
        // both.
        if (useContactsSearch) {
            suggestJob = doSearch("")
        } else {
            getContactListUseCase.load(null).onEach {
                applyContacts(it)
            }.launchIn(brickScope)
        }

        searchView.textChanges()
            .onEach { text ->
                val isEmpty = text.isNullOrEmpty()
                iconSearchInputClean.visibility = if (isEmpty) View.GONE else View.VISIBLE
                usersAdapter.setSubtitleInfoMode(resolveSubtitleMode(SubtitleInfoMode.OrganizationInfo))
                // In contacts mode an empty query drops the search results so that
                // refreshAdapterItems falls back to contactItems.
                if (isEmpty && !useContactsSearch) {
                    searchItems = emptyList()
                    refreshAdapterItems()
                    updateSearchIcons()
                    suggestJob = null
                } else {
                    showSearchProgress()
                    suggestJob = doSearch(text?.toString() ?: "")
                }
            }
            .launchIn(brickScope)
    }

    /**
     * Waits 100 ms and then uses business search, whose flow may emit several times, or a single
     * suggest call; both write into searchItems through their apply methods.
     */
    private fun doSearch(query: String): Job {
        return brickScope.launch {
            delay(100)
            if (ExperimentFlags.isBusinessSearchEnabled(experimentConfig) && userListConfiguration.searchBusinessUnits) {
                getBusinessSearchUseCase.execute(SearchQuery(query, isNewChat = userListConfiguration.isNewChat)).collect {
                    applySearchResults(it.items)
                }
            } else {
                val result = getSuggestUseCase.execute(GetSuggestParam(query))
                applySuggestions(result.toTypedArray())
            }
        }
    }

    private fun showSearchProgress() {
        // The early return keeps the animation from restarting when several keystrokes arrive
        // while the spinner is already shown.
        if (searchProgressBar.visibility == View.VISIBLE) {
            return
        }
        searchProgressBar.startAnimation(progressAnimation)
        searchProgressBar.show(true)
        iconSearchInputClean.setVisible(false)
    }

    private fun updateSearchIcons() {
        searchProgressBar.hide()
        searchProgressBar.clearAnimation()
        iconSearchInputClean.setVisible(searchView.text.isNotEmpty())
    }

    private fun applySuggestions(result: Array<String>) {
        // The query may have been cleared while the request ran; in contacts mode such late
        // results are dropped. Only the first item gets a group title, so ["a", "b"] gives a title
        // on "a" and none on "b".
        searchItems = if (searchView.text.isBlank() && !useContactsSearch) {
            emptyList()
        } else {
            result.mapIndexed { index, guid ->
                val title = if (index == 0) resolveFirstItemSubtitle() else null
                UserListAdapter.ContentItem.create(BusinessItem.User(guid), groupTitle = title)
            }
        }
        updateSearchIcons()
        if (!searchView.text.isBlank() || useContactsSearch) {
            refreshAdapterItems()
        }
    }

    private fun applySearchResults(items: List<SearchItem>) {
        updateSearchIcons()
        // Business results that arrive after the query was cleared in contacts mode are discarded.
        // Items that BusinessItem.fromSearchItem maps to null are skipped, but each title is still
        // computed from the item before it in the original list.
        if (!searchView.text.isBlank() || useContactsSearch) {
            searchItems = items.mapIndexedNotNull { index, searchItem ->
                val title = resolveSectionTitle(if (index > 0) items[index - 1] else null, searchItem)
                BusinessItem.fromSearchItem(searchItem)?.let { UserListAdapter.ContentItem.create(it, groupTitle = title) }
            }
            refreshAdapterItems()
        } else {
            searchItems = emptyList()
        }
    }

    private fun applyContacts(contacts: List<BusinessItem>) {
        contactItems = contacts.mapIndexed { index, item ->
            val title = if (index == 0) resolveFirstItemSubtitle() else null
            UserListAdapter.ContentItem.create(item, groupTitle = title)
        }
        // Contacts are stored even while a query is shown, but they only reach the adapter when
        // the search text is blank.
        if (searchView.text.isBlank()) {
            refreshAdapterItems()
        }
    }

    private fun applyCorporateMode(isCorporate: Boolean) {
        this.isCorporate = isCorporate
        searchView.setHint(if (isCorporate) Strings.searchHintCorporate else Strings.searchHint)
        usersAdapter.setSubtitleInfoMode(resolveSubtitleMode(SubtitleInfoMode.OrganizationInfo))
        refreshAdapterItems()
    }

    // Header for the first item of each group of search results
    private fun resolveSectionTitle(
        prevItem: SearchItem?,
        item: SearchItem
    ): String? {
        // A title appears only where the section changes. For example, [First, First, Second,
        // Global] gives the first title, none, the second title and the user title, and a Global
        // item after another Global item gets no title.
        val titleType = userListConfiguration.userTitleType
        var resId: Int? = null
        if (prevItem == null) {
            when (item) {
                is SearchItem.FirstSectionItem -> resId = Strings.firstSectionTitle
                is SearchItem.SecondSectionItem -> resId = Strings.secondSectionTitle
                is SearchItem.GlobalSearchItem -> resId = titleType.titleResId
                else -> { }
            }
        }
        if (prevItem is SearchItem.FirstSectionItem) {
            when (item) {
                is SearchItem.SecondSectionItem -> resId = Strings.secondSectionTitle
                is SearchItem.GlobalSearchItem -> resId = titleType.titleResId
                else -> { }
            }
        }
        if (prevItem is SearchItem.SecondSectionItem) {
            when (item) {
                is SearchItem.GlobalSearchItem -> resId = titleType.titleResId
                else -> { }
            }
        }
        return resId?.let { view.resources.getString(it) }
    }

    /**
     * Picking a user clears the query, which returns the list to its empty-query content through
     * the text flow.
     */
    override fun onSelectionChanged(item: UserListAdapter.ContentItem, isSelected: Boolean) {
        if (searchView.text.isNotEmpty()) {
            searchView.setText("")
        }
    }

    override fun onRequestContactsClick() {
        contactsPermissionResolver.openSettingsOrRequest()
    }

    private fun refreshAdapterItems() {
        // Blank text counts as empty here, but the clear icon and the text flow test for non-empty
        // text, so a query of spaces still shows the clear icon.
        val isSearchEmpty = searchView.text.isBlank()
        // For example, with blank text and contacts mode, contactItems is shown; with "an" typed,
        // or with useContactsSearch on, searchItems is shown.
        val items = if (isSearchEmpty && !useContactsSearch) contactItems else searchItems
        // Don't show permission if we have loaded some search results
        val permissionState = if (searchItems.isEmpty() && isSearchEmpty) contactsPermissionResolver.getPermissionState() else null
        val items2 = mutableListOf<UserListAdapter.Item>().apply {
            // Show the empty item when a corporate user has no contacts
            if (isCorporate && isSearchEmpty && contactItems.isEmpty() && !useContactsSearch) {
                add(UserListAdapter.Item.EmptyItem)
            } else {
                // Add permission item if user didn't grant permission to read contacts
                if (ExperimentFlags.isContactsEnabled(experimentConfig) && !ExperimentFlags.isBusinessSearchEnabled(experimentConfig)) {
                    // Only a permission state other than GRANTED adds a request row, and the state
                    // is null whenever search results exist or a query is typed.
                    permissionState?.takeIf { it != PermissionState.GRANTED }?.let { add(UserListAdapter.Item.RequestContacts(it)) }
                }
                addAll(items)
                // The invite row is added only for non-corporate users, after all other items.
                if (!isCorporate && ExperimentFlags.isContactsEnabled(experimentConfig) && !ExperimentFlags.isBusinessSearchEnabled(experimentConfig)) {
                    add(UserListAdapter.Item.InviteItem())
                }
            }
        }
        usersAdapter.setItems(items2.toList())
    }

    private fun onPermissionUpdate(
        it: PermissionRequestResult
    ) {
        refreshAdapterItems()
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Taken before the listeners are removed; this is the value returned by
        // getSavedScrollPosition.
        savedScrollPosition = layoutManager.findFirstVisibleItemPosition()
        contactsPermissionResolver.removeListener()
        usersAdapter.setListener(null)
    }

    override fun onBrickResume() {
        super.onBrickResume()
        // The list is rebuilt on resume so that a permission changed in settings shows up without
        // a new callback.
        refreshAdapterItems()
    }

    /**
     * Non-corporate users always get Status; corporate users get the configured mode, or the
     * default when none is set.
     */
    private fun resolveSubtitleMode(defaultMode: SubtitleInfoMode): SubtitleInfoMode {
        if (!isCorporate) {
            return SubtitleInfoMode.Status
        }
        return userListConfiguration.preferredSubtitleInfoMode ?: defaultMode
    }

    private fun resolveFirstItemSubtitle(): String? {
        val titleType = userListConfiguration.userTitleType
        // Only a corporate user with a blank query gets titleRes; every other case uses
        // titleResId. Either may be null, which gives no title.
        val titleRes: Int? = if (isCorporate) {
            if (searchView.text.isBlank()) {
                titleType.titleRes
            } else {
                titleType.titleResId
            }
        } else {
            titleType.titleResId
        }
        return titleRes?.let { activity.resources.getString(it) }
    }

    fun getSavedScrollPosition(): Int? = savedScrollPosition

    fun selectBusinessItem(item: BusinessItem) {
        // The item is built without a group title and passed to the adapter's deselectItem.
        usersAdapter.deselectItem(UserListAdapter.ContentItem.create(item))
    }
}
