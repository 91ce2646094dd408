/*
 * Inflates the usersGroupsList layout from ChatCreateLayout and finds its child views once, during
 * construction, exposing each as a typed property. Every lookup runs in property initializers, so
 * all views are ready as soon as the holder exists.
 */
package unnamed

import com.yango.driver.beta.R

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.yandex.dsl.views.XmlUi
import com.yandex.messaging.views.SearchEditText

class ChatListViewHolder(activity: Activity) : XmlUi<LinearLayout>(activity, ChatCreateLayout.usersGroupsList) {
    val header: View = viewFinder().find(R.id.header)
    /**
     * The casts here and below require each id to resolve to a view of that type; otherwise
     * construction throws ClassCastException.
     */
    val progressBar: ProgressBar = viewFinder().find(R.id.create_chat_loader) as ProgressBar
    val searchEditText: SearchEditText = viewFinder().find(R.id.search_edittext) as SearchEditText
    val searchIcon: View = viewFinder().find(R.id.search_icon)
    val recyclerView: RecyclerView = viewFinder().find(R.id.user_group_recycler) as RecyclerView
    val emptyView: View = viewFinder().find(R.id.empty_view)
    val errorView: View = viewFinder().find(R.id.error_view)
    val placeholder: View = viewFinder().find(R.id.messaging_users_groups_list_placeholder)
}
