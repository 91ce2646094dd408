/*
 * Drives a user-picker screen, with a toolbar search field above a list of selectable users. The
 * list adapter comes from a user-list component, and tapping an item removes its uuid from the
 * behaviour's selection. After attach() is given a scope, text changes and reattaching start a
 * short-delayed search whose results replace the adapter's items. Only one search job is live at a
 * time, because each new one cancels the previous. detach() drops the adapter and scope so
 * searches stop until the next attach().
 */
package com.yandex.messaging.ui.selectusers

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.dsl.views.onClick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.search.BusinessSearchUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.GetSuggestUseCase
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.selectusers.behaviour.AddAdminBehaviour
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.ui.userlist.UserListAdapter
import com.yandex.messaging.ui.userlist.UserListConfiguration
import com.yandex.messaging.views.SearchEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import unnamed.BusinessItemCallbacks
import unnamed.SearchQuery
import unnamed.GetCurrentOrganizationUseCase
import unnamed.DrawableDividerDecoration
import unnamed.ExperimentConfig
import unnamed.SearchResult
import unnamed.ItemSpacingDecoration
import unnamed.MessengerRouter
import unnamed.GuidSetListener
import unnamed.UserListComponent
import unnamed.activityCoroutineScope
import unnamed.findActivity
import unnamed.ExperimentFlags
import com.yango.driver.beta.R as MessagingR

class RequestUserForActionViewController(
    private val activity: Activity,
    private val ui: RequestUserForActionUi,
    private val toolbarUi: RequestUserForActionToolbarUi,
    private val getSuggestUseCase: GetSuggestUseCase,
    private val getBusinessSearchUseCase: BusinessSearchUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    userListViewComponentBuilder: UserListComponent.Builder,
    private val behavior: GuidSetListener,
    private val experimentConfig: ExperimentConfig,
    permissionManager: PermissionManager,
    private val router: MessengerRouter,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
) {
    /**
     * isNewChat is true only for AddAdminBehaviour. The click callback only updates behavior; the
     * adapter's selected marks change when refreshItems pushes behavior.itemGuids.
     */
    private val adapter: UserListAdapter = userListViewComponentBuilder
        .withPermissionManager(permissionManager)
        .withConfiguration(
            UserListConfiguration(
                mode = UserListConfiguration.Mode.SelectableIndicator,
                preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo,
                isNewChat = behavior is AddAdminBehaviour,
            )
        )
        .withCallbacks(object : BusinessItemCallbacks {
            override fun onLinkClicked(context: Context, url: String) {
                router.openUrl(url)
            }

            override fun onItemClicked(item: BusinessItem) {
                behavior.removeItem(item.uuid())
            }
        })
        .build()
        .adapter()
    private val searchEditText: SearchEditText = toolbarUi.searchEditText
    private var items: List<UserListAdapter.Item> = emptyList()
    /**
     * Null before attach and after detach; doSearch launches nothing while it is null.
     */
    private var scope: CoroutineScope? = null
    /**
     * The single in-flight search; every new search cancels this first.
     */
    private var searchJob: Job? = null

    init {
        toolbarUi.title.setText("")
        toolbarUi.searchEditText.visibility = View.VISIBLE

        ui.recyclerView.adapter = adapter
        ui.recyclerView.itemAnimator = null
        val layoutManager = LinearLayoutManager(activity)
        // The layout manager recycles its children when the RecyclerView is detached from its
        // window.
        layoutManager.setRecycleChildrenOnDetach(true)
        ui.recyclerView.addItemDecoration(ItemSpacingDecoration(ui.recyclerView.context))
        // checkNotNull throws IllegalStateException with this message if the divider drawable
        // cannot be loaded, so construction fails instead of running without dividers.
        ui.recyclerView.addItemDecoration(
            DrawableDividerDecoration(
                checkNotNull(
                    ContextCompat.getDrawable(ui.recyclerView.context, MessagingR.drawable.messaging_user_list_divider)
                ) { "can't load divider drawable" }
            )
        )
        ui.recyclerView.layoutManager = layoutManager

        // Clearing the text fires onTextChanged, which starts a search with an empty query.
        toolbarUi.clearButton.onClick {
            searchEditText.setText("")
        }

        // Text changes restart the search from a coroutine bound to the view's activity
        val launchOnViewScope = true
        searchEditText.requestFocus()
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (launchOnViewScope) {
                    // The launch only orders the cancel and restart on the activity's scope; the
                    // search itself runs in the scope passed to attach.
                    activityCoroutineScope(searchEditText.findActivity()).launch {
                        searchJob?.cancel()
                        searchJob = doSearch(s.toString())
                    }
                } else {
                    searchJob?.cancel()
                    searchJob = doSearch(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * The adapter is set again because detach sets it to null. Both flows are collected in the
     * given scope and stop only when that scope is cancelled.
     */
    fun attach(scope: CoroutineScope) {
        this.scope = scope
        ui.recyclerView.adapter = adapter

        getChatInfoUseCase.execute(chatRequest).onEach {
            adapter.setChat(it)
        }.launchIn(scope)

        getCurrentOrganizationUseCase.execute(Unit).onEach {
            adapter.setSubtitleInfoMode(
                when (it) {
                    // The personal organization id shows user status as the subtitle; any other
                    // organization id shows organization info.
                    PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID -> SubtitleInfoMode.Status
                    else -> SubtitleInfoMode.OrganizationInfo
                }
            )
        }.launchIn(scope)

        // Reruns the search for whatever text the field already holds, so a reattached screen
        // shows matching results.
        searchJob?.cancel()
        searchJob = doSearch(searchEditText.text.toString())
    }

    fun detach() {
        ui.recyclerView.adapter = null
        scope = null

        searchJob?.cancel()
        searchJob = null
    }

    /**
     * Copies the behaviour's current uuids into the adapter so the selection indicators match it.
     */
    fun refreshItems() {
        adapter.setSelectedUuids(behavior.itemGuids)
    }

    fun showErrorMessage() {
        Toast.makeText(activity, MessagingR.string.messaging_business_contacts_message_select_user_error, Toast.LENGTH_SHORT).show()
    }

    fun showInfoMessage() {
        Toast.makeText(activity, MessagingR.string.messaging_business_contacts_message_info, Toast.LENGTH_SHORT).show()
    }

    /**
     * The loading state shows even when scope is null and no job is returned. The 100 ms delay
     * works as a debounce. For example, if "a" is typed and "b" follows 40 ms later, the "a" job
     * is cancelled during its delay and only "ab" is searched.
     */
    private fun doSearch(query: String): Job? {
        showLoading()
        return scope?.launch {
            delay(100)
            val isAddAdminBehaviour = behavior is AddAdminBehaviour
            // Business search runs only when the experiment flag is on and the behaviour is not
            // AddAdminBehaviour; otherwise guid suggestions are used.
            if (ExperimentFlags.isBusinessSearchEnabled(experimentConfig) && !isAddAdminBehaviour) {
                val search = getBusinessSearchUseCase.execute(
                    SearchQuery(query, chatRequest = chatRequest)
                )
                // Each emission replaces the whole list, and the job stays active while the flow
                // keeps emitting.
                search.collect {
                    showGlobalSearchAnswer(it)
                }
            } else {
                getSuggestUseCase
                    .execute(GetSuggestParam(query))
                    .let { showUsersByGuids(it.toTypedArray()) }
            }
        }
    }

    /**
     * Hides the spinner. The clear button comes back only when there is text, so an empty field
     * shows neither.
     */
    private fun updateLoadingState() {
        toolbarUi.loadingView.visibility = View.GONE
        if (searchEditText.text.toString().isNotEmpty()) {
            toolbarUi.clearButton.visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        toolbarUi.loadingView.visibility = View.VISIBLE
        toolbarUi.clearButton.visibility = View.GONE
    }

    /**
     * Local rows come from items and global rows from members, and entries that cannot be
     * converted are dropped. The warnings title is inserted only when global rows exist. For
     * example, 2 local and 3 members give 6 rows, while 2 local and 0 members give 2 rows.
     */
    private fun showGlobalSearchAnswer(globalSearchAnswer: SearchResult) {
        updateLoadingState()
        val localItems = globalSearchAnswer.items.mapNotNull { it.toListItem() }
        val globalItems = globalSearchAnswer.members.mapNotNull { it.toListItem() }
        val newItems = if (globalItems.isNotEmpty()) {
            localItems + UserListAdapter.Item.WarningsTitleItem + globalItems
        } else {
            localItems
        }
        adapter.setItems(newItems)
    }

    /**
     * Keeps the guid order, wrapping each guid as a User item with a null second argument; the
     * list is presized to the guid count.
     */
    private fun showUsersByGuids(guids: Array<String>) {
        updateLoadingState()
        adapter.setItems(
            guids.mapTo(
                ArrayList(
                    guids.size
                )
            ) { uuid ->
                UserListAdapter.ContentItem.create(BusinessItem.User(uuid), null)
            })
    }

    /**
     * Yields null when BusinessItem.fromSearchItem returns null, and the callers' mapNotNull drops
     * those entries.
     */
    private fun SearchItem.toListItem() = run {
        BusinessItem.fromSearchItem(this)?.let { UserListAdapter.ContentItem.create(it) }
    }

    companion object

}
