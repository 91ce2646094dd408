/*
 * Adapter for the invite section of global search: it reuses the base adapter's handling and
 * changes only two things, the header, built once from the users-header string, and the view type
 * reported for that header row; every other row keeps the base view type.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.app.Activity
import com.yandex.messaging.internal.search.SearchItem
import unnamed.InviteSharer
import unnamed.MenuPresenterFactory
import unnamed.MessengerNavigator
import unnamed.SearchViewHolderFactory
import unnamed.StringResources

internal class InviteSearchAdapter(
    activity: Activity,
    viewHolderFactory: SearchViewHolderFactory,
    menuPresenterFactory: MenuPresenterFactory,
    router: MessengerNavigator,
    inviteHelper: InviteSharer,
) : GlobalSearchBaseAdapter(
    viewHolderFactory = viewHolderFactory,
    menuPresenterFactory = menuPresenterFactory,
    router = router,
    inviteHelper = inviteHelper
) {
    /**
     * Resolved once at construction, so each createHeaderItem call returns this same instance.
     */
    private val header =
        SearchItem.GlobalSearchHeaderItem(activity.resources.getString(StringResources.messenger_global_search_users_header))

    override fun createHeaderItem(): SearchItem.GlobalSearchHeaderItem = header

    override fun getItemViewType(position: Int): Int =
        if (results[position] is SearchItem.GlobalSearchHeaderItem) {
            ItemViewType.INVITE_HEADER.ordinal
        } else {
            super.getItemViewType(position)
        }
}
