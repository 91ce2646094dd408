/*
 * Holds two adapter groups and swaps which one the RecyclerView shows, driven by the search
 * field's callback. The group put on screen is told notifyShown, and the one taken off is told
 * notifyHidden. While attached, the brick keeps both groups current with the user's corporate flag
 * and with the chat's info and admins, so a swap never shows rows built from old data. The
 * searching flag outlives detach, so reattaching shows the group that was last on screen.
 */
package com.yandex.messaging.ui.chatinfo.participants

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.GetChatAdminsUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.GetCurrentOrganizationUseCase
import unnamed.ParticipantsAdapterGroup

/**
 * The chat participants screen's brick: the search field above the chat's lists ([adapters]: admins,
 * members), each paged from the server as it comes on screen. A query shows the search's lists
 * ([searchAdapters], fed by [searchLoader]) in their place; a blank field, the chat's lists again.
 */
class ParticipantsBrick internal constructor(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getChatAdminsUseCase: GetChatAdminsUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val adapters: ParticipantsAdapterGroup,
    private val searchAdapters: ParticipantsAdapterGroup,
    private val searchLoader: SearchParticipantsLoader
) : Brick() {
    private val recyclerView = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
    /**
     * search is the field's callback, so every text change, including a blank text sent as null,
     * lands there.
     */
    private val searchInput = ChatParticipantsSearchInputBrick(activity, ::search)
    private val view = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        addView(searchInput.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    /**
     * This flag is true while the field holds a non-blank query, and it decides which group is
     * shown.
     */
    private var searching = false

    override fun createView(): View = view

    override fun onBrickAttach() {
        super.onBrickAttach()
        // The current group is shown again on each attach, because onBrickDetach hid both groups.
        show(if (searching) searchAdapters else adapters)
        getCurrentOrganizationUseCase.execute(Unit)
            .onEach {
                // As on the group participants screen: any organization but the personal one is a corporate user's.
                val corporate = it != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID
                // Both groups are updated, so the hidden one is already current when it is shown.
                adapters.setUserCorporate(corporate)
                searchAdapters.setUserCorporate(corporate)
            }
            .launchIn(brickScope)
        // Nothing is applied until both flows have emitted once. After that, a change in either
        // flow updates both groups.
        getChatInfoUseCase.execute(chatRequest)
            .combine(getChatAdminsUseCase.execute(chatRequest)) { chatInfo, admins ->
                adapters.updateChatInfo(chatInfo, admins)
                searchAdapters.updateChatInfo(chatInfo, admins)
            }
            .launchIn(brickScope)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Both groups are hidden, whichever one was on screen.
        adapters.notifyHidden()
        searchAdapters.notifyHidden()
    }

    private fun search(query: String?) {
        searchLoader.setSearchQuery(query)
        // The loader receives every query, but the groups swap only when the query changes between
        // null and non-null. Example: typing "an" into an empty field swaps to the search lists.
        // Changing "an" to "ann" only sets a new query. Clearing the field swaps back.
        if (searching != (query != null)) {
            (if (searching) searchAdapters else adapters).notifyHidden()
            searching = query != null
            show(if (searching) searchAdapters else adapters)
        }
    }

    private fun show(group: ParticipantsAdapterGroup) {
        // The adapter is set before notifyShown, so the group is already attached to the list when
        // it is told.
        recyclerView.adapter = group
        group.notifyShown()
    }
}
